package app.game;

public enum SortMode {
}
