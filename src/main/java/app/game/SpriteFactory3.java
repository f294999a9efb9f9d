/*
 * Creates a Bitmap by decoding tiles from the ROM with a TileDecoder3 built over a duplicate of
 * the ROM buffer. Decoding uses reserved, tileBase[2] and tileWidth, with a fixed 240 by 160 size.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteFactory3 extends ActionProviderHolder {

    public final GbaRom flagsTile;

    public final int reserved;
    public final int[] tileBase;
    public final int tileWidth;

    public SpriteFactory3(GbaRom flagsTile, int reserved, int[] tileBase, int tileWidth) {
        this.flagsTile = flagsTile;
        this.reserved = reserved;
        this.tileBase = tileBase;
        this.tileWidth = tileWidth;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.flagsTile.duplicateBuffer();
        // Only element 2 of tileBase is read, so the array needs at least three elements.
        return TileMapDecoder.decodeTiles(this.flagsTile, new TileDecoder3(this.reserved, 1, 1, 1, buffer), this.tileBase[2], this.tileWidth, 240, 160);
    }
}
