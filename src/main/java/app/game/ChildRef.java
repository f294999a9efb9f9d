package app.game;

public final class ChildRef extends AbstractBuffer {

    public final int yOffset;
    public final ColorSelector parent;

    public ChildRef(ColorSelector parent, int yOffset) {
        this.parent = parent;
        this.yOffset = yOffset;
    }
}
