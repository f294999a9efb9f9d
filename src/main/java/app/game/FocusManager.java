package app.game;

public class FocusManager {
}
