package app.game;

/**
 * Base of the styles made of two drawables; a copy takes both from another style.
 */
public class Placeholder5 {
    public TransformListener first;
    public TransformListener second;

    public Placeholder5() {
    }

    public Placeholder5(TransformListener first, TransformListener second) {
        this.first = first;
        this.second = second;
    }

    public Placeholder5(Placeholder5 other) {
        this.first = other.first;
        this.second = other.second;
    }
}
