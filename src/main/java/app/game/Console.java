package app.game;

public class Console {
}
