package app.game;

public abstract class SpriteLayer {
}
