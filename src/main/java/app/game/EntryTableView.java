package app.game;

/**
 * A table entry the data pack adds with only its index range and default; it holds no tiles of
 * its own.
 */
public final class EntryTableView extends TileSet {
    public static final PixmapTexture[] NO_TILES = new PixmapTexture[0];

    @Override
    public final PixmapTexture getTile(int index) {
        return null;
    }

    @Override
    public final byte getKind() {
        return 0;
    }

    @Override
    public final boolean isBlocked(int index) {
        return false;
    }

    @Override
    public final PixmapTexture[] getTiles() {
        return NO_TILES;
    }
}
