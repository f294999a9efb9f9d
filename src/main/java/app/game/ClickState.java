package app.game;

public enum ClickState {
}
