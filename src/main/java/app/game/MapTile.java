package app.game;

/** One tile of a tileset: the region it is drawn with. */
public final class MapTile {
    public TextureRegion region;

    public MapTile(TextureRegion region) {
        this.region = region;
    }

    public final TextureRegion getRegion() {
        return this.region;
    }
}
