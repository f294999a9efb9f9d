package app.game;

public enum ItemSource {
}
