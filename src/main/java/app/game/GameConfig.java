package app.game;

public class GameConfig {
}
