package app.game;

/**
 * One named animation of a model: how long it runs (duration, in seconds), the keyframes it
 * holds for each node it moves (keyframes, a list of ListHolder) and, for a texture animation,
 * the textures it shows on its materials (textures, as Actor.addAnimation keeps them).
 */
public final class AnimationTrack {
    public String name;
    public float duration;
    public final ObjectList keyframes = new ObjectList();
    public TextureAnimation textures;
}
