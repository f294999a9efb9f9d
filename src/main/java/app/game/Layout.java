package app.game;

/** Widths of the four sides of a border or padding. */
public final class Layout {
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;

    public Layout(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
