package app.game;

public enum Mode {
}
