package app.game;

/**
 * The 2D effect drawn under an actor during a hop or swing (ActorRenderer.shadowSprite), at x, y on
 * layer. buildBars fills its tracks and returns it; the effect's frames are not in the tree, so it
 * adds none and the effect times out after the default limit.
 */
public final class BarWidget extends Emitter2 {
    public final int x;
    public final int y;
    public final int layer;
    public boolean built;

    public BarWidget(int x, int y, int layer) {
        super(0);
        this.x = x;
        this.y = y;
        this.layer = layer;
    }

    public BarWidget(int x, int y) {
        this(x, y, 0);
    }

    public final Emitter2 buildBars() {
        this.built = true;
        return this;
    }
}
