/*
 * Immutable holder for image layout values: size, offsets, tile size, tile grid, palette size, and
 * frame count, delay and loop count. Its constructor takes twenty positional ints and keeps
 * twelve, so callers must pass every value in the declared order even though only some are stored.
 */
package app.game;

public class ImageLayout {
    public final int width;
    public final int height;
    public final int xOffset;
    public final int yOffset;
    public final int tileWidth;
    public final int tileHeight;
    public final int columns;
    public final int rows;
    public final int paletteSize;
    public final int frameCount;
    public final int frameDelay;
    public final int loopCount;

    // Several header values are read but not kept
    public ImageLayout(
        int w,
        int h,
        int reserved3,
        int reserved4,
        int xOffset,
        int yOffset,
        int tileWidth,
        int tileHeight,
        int columns,
        int rows,
        int reserved11,
        int reserved12,
        int reserved13,
        int reserved14,
        int reserved15,
        int reserved16,
        int paletteSize,
        int frameCount,
        int frameDelay,
        int loopCount
    ) {
        // Only the named parameters are copied; reserved3, reserved4 and reserved11 through
        // reserved16 are dropped.
        this.width = w;
        this.height = h;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.columns = columns;
        this.rows = rows;
        this.paletteSize = paletteSize;
        this.frameCount = frameCount;
        this.frameDelay = frameDelay;
        this.loopCount = loopCount;
    }
}
