package app.game;

public class GameSession {
}
