package app.game;

public enum SortDirection {
}
