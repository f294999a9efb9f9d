package app.game;

/**
 * The axis a gradient runs along.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
