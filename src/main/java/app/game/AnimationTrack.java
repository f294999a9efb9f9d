package app.game;

/**
 * One named animation of a model: how long it runs (duration, in seconds) and the keyframes it
 * holds for each node it moves (keyframes, a list of ListHolder).
 */
public final class AnimationTrack {
    public String name;
    public float duration;
    public final ObjectList keyframes = new ObjectList();
}
