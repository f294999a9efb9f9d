package app.game;

public class Canvas {
}
