package app.game;

public class Definition {
}
