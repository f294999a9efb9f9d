package app.game;

public class WindowRegistry {
}
