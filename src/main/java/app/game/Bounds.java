package app.game;

/**
 * Constructors only forward to the base and add no state.
 */
public final class Bounds extends Placeholder5 {
    public Bounds() {
    }

    public Bounds(TransformListener first, TransformListener second) {
        super(first, second);
    }

    public Bounds(Bounds other) {
        super(other);
    }
}
