package app.game;

/** Reads the changed palette colours (TilesetStore, tilesets.properties) afresh from the file. */
public final class PaletteReloadTask implements Runnable {
    @Override
    public final void run() {
        TilesetStore.colors = null;
        TilesetStore.colors();
    }
}
