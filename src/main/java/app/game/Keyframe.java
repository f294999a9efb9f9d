/*
 * Pairs a mutable float value with a fixed tag object.
 */
package app.game;

public final class Keyframe {
    public float value;
    public final Object tag;

    public Keyframe(float value, Object tag) {
        this.value = value;
        this.tag = tag;
    }
}
