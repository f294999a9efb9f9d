package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Holds the graphical assets and map data associated with a map.
 */
public final class AssetHolder implements Releasable {

    /** The map data, or {@code null} if none is present. */
    public FrameBufferTexture mapData;

    /** Indicates whether the assets have been loaded. */
    public boolean loaded = false;

    /** Reference to the owning {@link TileMap}. */
    public TileMap tileRef = null;

    /** The atlas associated with this map. */
    public AtlasBuilder2 mapAtlas;

    /** The texture for this map. */
    public Texture texture;

    /**
     * Disposes the map data, the atlas and the {@link Texture}; missing
     * entries are skipped.
     */
    @Override
    public final void dispose() {
        // Each resource is disposed independently; loaded and the fields are left as they are.
        FrameBufferBase data;
        if ((data = this.mapData) != null) data.dispose();
        AtlasBuilder2 spriteSetFull;
        if ((spriteSetFull = this.mapAtlas) != null) spriteSetFull.dispose();
        Texture facade13;
        if ((facade13 = this.texture) != null) facade13.dispose();
    }
}
