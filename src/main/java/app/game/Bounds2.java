/*
 * Holds a frame reference and four float padding values.
 */
package app.game;

public final class Bounds2 {
    public Frame frame;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
}
