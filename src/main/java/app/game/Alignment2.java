package app.game;

public enum Alignment2 {
}
