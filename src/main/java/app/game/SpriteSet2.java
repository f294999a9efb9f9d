package app.game;

public class SpriteSet2 {
}
