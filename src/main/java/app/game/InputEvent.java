package app.game;

public class InputEvent {
}
