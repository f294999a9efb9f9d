package app.game;

/** Something the widget toolkit can draw at a position: an image, a tiled or padded image, a gradient. */
public interface Paint {
    int getWidth();

    int getHeight();

    /** Draws at its own size. */
    void draw(TileRule state, int x, int y);

    /** Draws stretched over the given area. */
    void draw(TileRule state, int x, int y, int width, int height);

    /** A copy whose colours are multiplied by color. */
    Paint withTint(Frame color);

    default Paint withColor(Frame color) {
        return this.withTint(color);
    }

    default void drawRegion(TileRule state, int x, int y, int width, int height) {
        this.draw(state, x, y, width, height);
    }

    /** The texture region it draws from. */
    TextureRegion getRegion();
}
