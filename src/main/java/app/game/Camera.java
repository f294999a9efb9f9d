package app.game;

public enum Camera {
}
