package app.game;

/**
 * One particle of an EffectLine: a sprite that shows its emitter's current frame.
 */
public class SpriteHolder extends VertexSprite {
    public final void setSprite(VertexSprite frame) {
        set(frame);
    }
}
