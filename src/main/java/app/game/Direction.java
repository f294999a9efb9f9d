package app.game;

public enum Direction {
}
