package app.game;

public class Button {
}
