/*
 * Holds one ColorHolder2 in bounds; the host argument is not stored.
 */
package app.game;

public final class StateHolder {
    public ColorHolder2 bounds;

    public StateHolder() {}

    public StateHolder(ColorHolder2 color, TransformListener host) {
        this.bounds = color;
    }

    public StateHolder(StateHolder other) {
        // Copies wrap a new ColorHolder2, so the copy does not share the original's object.
        this.bounds = new ColorHolder2(other.bounds);
    }
}
