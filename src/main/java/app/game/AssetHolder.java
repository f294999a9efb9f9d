package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Holds the graphical assets and map data associated with a map.
 */
public final class AssetHolder implements Releasable {

    /** The frame buffer the map's border is drawn into, or {@code null} if none is built. */
    public FrameBufferTexture frameBuffer;

    /** Whether the border is redrawn into the frame buffer every frame (its cells are animated). */
    public boolean animated = false;

    /** Reference to the owning {@link TileMap}. */
    public TileMap map = null;

    /** The batch the border tiles are drawn into the frame buffer with. */
    public FlippedBatch batch;

    /** The texture for this map. */
    public Texture texture;

    /**
     * Disposes the frame buffer, the batch and the {@link Texture}; missing
     * entries are skipped.
     */
    @Override
    public final void dispose() {
        // Each resource is disposed independently; animated and the fields are left as they are.
        FrameBufferBase data;
        if ((data = this.frameBuffer) != null) data.dispose();
        FlippedBatch spriteSetFull;
        if ((spriteSetFull = this.batch) != null) spriteSetFull.dispose();
        Texture facade13;
        if ((facade13 = this.texture) != null) facade13.dispose();
    }
}
