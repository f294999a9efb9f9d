package app.game;

import java.util.HashMap;

/** The species data loaded from the data pack, by species id. */
public final class TileDataRepository {
    public static final TileDataRepository INSTANCE = new TileDataRepository();

    public final HashMap tileMap = new HashMap();
    public final HashMap tilesById = this.tileMap;

    public static TileDataRepository getInstance() {
        return INSTANCE;
    }

    public final Monster getTile(int speciesId) {
        return (Monster) this.tileMap.get((short) speciesId);
    }
}
