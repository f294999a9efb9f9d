package app.game;

/**
 * The frames of a sprite of the sprite registry (SkillRegistry: kind and id), as regions, for the
 * sprites the 3D scene draws on flat rectangles (item markers, footprints, effects).
 */
public final class RegionCache {
    public static final RegionCache INSTANCE = new RegionCache();

    public static RegionCache getInstance() {
        return INSTANCE;
    }

    /** One region per frame of sprite id of kind, made from the frame's texture as it stands. */
    public final TextureRegion[] getRegions(int id, int kind) {
        PixmapTexture[] frames = SkillRegistry.instance.findEntry((byte) kind, id, false).getTiles();
        TextureRegion[] regions = new TextureRegion[frames.length];
        for (int i = 0; i < frames.length; i++) {
            regions[i] = frames[i] == null ? null : new TextureRegion(frames[i].getTexture());
        }
        return regions;
    }
}
