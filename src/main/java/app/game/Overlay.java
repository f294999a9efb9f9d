package app.game;

public class Overlay {
}
