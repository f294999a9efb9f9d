package app.game;

public enum Screen2 {
}
