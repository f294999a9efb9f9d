package app.game;

public enum ActionType {
}
