package app.game;

public class SpriteCache {
}
