/*
 * Checks the 4-bit tile decoder against a hand-built little-endian ROM buffer, and checks the
 * Bitmap's draw colour. The natives are loaded once first because both tests create libGDX
 * pixmaps.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TileDecoder3Test {

    @BeforeAll
    static void loadNatives() {
        GdxNativesLoader.load();
    }

    @Test
    void fourBitTilesPaintPaletteColoursAndLeaveIndexZeroClear() {
        // Palette entries are 16-bit little-endian colours: entry 1 at offset 2 holds 0x001F and
        // entry 2 at offset 4 holds 0x03E0. The expected pixels show a full 5-bit channel (31)
        // widened to 0xF8, red for entry 1 and green for entry 2.
        ByteBuffer rom = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
        rom.putShort(2, (short) 0x001F);
        rom.putShort(4, (short) 0x03E0);
        // Tile 0 at 64: the first byte holds pixel 0 in its low nibble and pixel 1 in its high one.
        rom.put(64, (byte) 0x21);
        ColorPalette palette = new ColorPalette(1, 0, rom);
        TileDecoder3 tiles = new TileDecoder3(64, 1, 1, 1, rom);
        Bitmap tile = tiles.decodeTile(0, palette);
        try {
            // Pixel 0 takes nibble 1, giving red 0xF80000FF in RGBA8888. Pixel 2 reads the next
            // byte's low nibble, which is 0, and is left fully transparent (0).
            assertEquals(0xF80000FF, tile.pixmap.getPixel(0, 0));
            assertEquals(0x00F800FF, tile.pixmap.getPixel(1, 0));
            assertEquals(0, tile.pixmap.getPixel(2, 0));
        } finally {
            tile.dispose();
        }
        // Asking this decoder for tile 1 returns null, so there is no second bitmap to dispose.
        assertNull(tiles.decodeTile(1, palette));
    }

    @Test
    void theDrawColourFieldIsWhatDrawPixelAndFillUse() {
        Bitmap bitmap = new Bitmap(2, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
        try {
            assertEquals(0, bitmap.getPixel(0, 0));
            // drawPixel paints with the public color field as set here, and setColor(WHITE)
            // changes what fill paints.
            bitmap.color = 0x11223344;
            bitmap.drawPixel(1, 0);
            assertEquals(0x11223344, bitmap.getPixel(1, 0));
            bitmap.setColor(com.badlogic.gdx.graphics.Color.WHITE);
            bitmap.fill();
            assertEquals(0xFFFFFFFF, bitmap.getPixel(0, 0));
        } finally {
            bitmap.dispose();
        }
    }
}
