package app.game;

import java.util.HashMap;

/** The tiles of one tileset by tile id. */
public final class Tileset {
    public final HashMap<Integer, MapTile> tiles = new HashMap<>();
}
