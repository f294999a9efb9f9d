/*
 * Describes a rectangle, passing position and size to ValueRange, tied to its owning texture
 * resource, a tile offset, a slot index and a paint.
 */
package app.game;

public final class GridCell extends ValueRange implements Marker4 {
    public final TextureResource owner;
    public final int tileOffset;
    public final int slotIndex;
    public final Paint mapCell;

    public GridCell(TextureResource owner, int x, int y, int width, int height, int tileOffset, int slotIndex, Paint mapCell) {
        super(x, y, width, height);
        this.owner = owner;
        this.tileOffset = tileOffset;
        this.slotIndex = slotIndex;
        this.mapCell = mapCell;
    }
}
