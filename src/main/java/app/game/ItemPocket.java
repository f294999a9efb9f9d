package app.game;

public enum ItemPocket {
}
