/*
 * Renders a ROM tile map into an RGBA bitmap. It decompresses a palette block and builds a tile
 * source on the ROM buffer. It then reads 16-bit map entries from offset and draws each one on an
 * 8-pixel grid.
 */
package f;

import com.badlogic.gdx.graphics.Pixmap.Format;
import app.game.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileDecoder extends ActionProviderHolder {
    public final GbaRom source;

    public final int width, offset, size, mode, paletteOffset;

    public TileDecoder(int width, int offset, int size, int mode, int paletteOffset, GbaRom source) {
        this.source = source;
        this.width = width;
        this.offset = offset;
        this.size = size;
        this.mode = mode;
        this.paletteOffset = paletteOffset;
    }

    @Override
    public final Bitmap createProvider() {
        // Fields are copied to locals because mode is rewritten below; the final field keeps the
        // caller's value.
        var width = this.width;
        var offset = this.offset;
        var size = this.size;
        var mode = this.mode;
        var paletteOffset = this.paletteOffset;

        ByteBuffer buffer = this.source.duplicateBuffer();
        var data = StringUtil4.decompress(size, buffer);

        // Modes 2 and 3 patch four fixed bytes of the decompressed data and then continue as mode
        // 1, so ColorPalette receives 32 for modes 1 to 3.
        if (mode == 2) {
            mode = 1;
            data[34] = 0x31;
            data[35] = 0x42;
            data[52] = (byte) 0xee;
            data[53] = 0x3d;
        }

        if (mode == 3) {
            mode = 1;
            data[34] = 0;
            data[35] = 0;
            data[52] = 0;
            data[53] = 0;
        }

        var mainBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        var colors = new ColorPalette(1, 32 * mode, mainBuffer);
        var tiles = new TileDecoder3(width, 1, 1, 1, buffer);
        var images = new Bitmap(168, 128, Format.RGBA8888);

        // The map is read from offset, whatever position the earlier reads left. A first flag
        // above zero replaces the local buffer with its decompressed little-endian bytes, while
        // tiles keeps the buffer it was built with.
        buffer.position(offset);

        var isCompressed = StringUtil4.readFlag(buffer, 1) > 0;

        if (isCompressed)
            buffer = ByteBuffer
                .wrap(
                    StringUtil4.decompress(
                        offset,
                        buffer
                    )
                )
                .order(ByteOrder.LITTLE_ENDIAN);

        int x = 0;
        int y = 0;
        while (buffer.remaining() > 1) {
            // A zero entry ends an uncompressed map; a compressed one runs until fewer than two
            // bytes remain or the grid fills.
            var entry = buffer.getShort();

            // End of entries
            if (!isCompressed && entry == 0)
                break;

            var tileIndex = entry & 255; // bits 0-7
            // Depth 1 counts 32 data elements per tile, otherwise 64. For example, 8192 elements
            // at depth 1 give 256; tile 250 plus paletteOffset 10 is 260, so it stays 250.
            var perBank = (64 / (tiles.depth == 1 ? 2 : 1));
            var finalTileIndex = tileIndex + paletteOffset;

            // Apply the offset only while it stays inside the tile data
            if (tiles.data.length / perBank >= finalTileIndex)
                tileIndex = finalTileIndex;

            var flipX = (entry & 1024) != 0; // Bit 10
            var flipY = (entry & 2048) != 0; // Bit 11

            tiles.drawTile(images, x, y, tileIndex, colors, 0, flipX, flipY);

            x += 8;
            // x wraps at 256, giving 32 entries per row; y stops at 128, so at most 16 rows are
            // drawn.
            if (x >= 256) {
                x = 0;
                y += 8;

                if (y >= 128)
                    break;
            }
        }

        return images;
    }
}
