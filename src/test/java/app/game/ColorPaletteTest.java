/*
 * Tests ColorPalette. An uncompressed palette reads sixteen little-endian 15-bit colours at a
 * given offset. Each colour is widened to 32-bit RGBA with full alpha, without moving the buffer's
 * position. A compressed palette holds only as many colours as it expands to. clone copies the
 * colour array.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class ColorPaletteTest {

    @Test
    void fifteenBitColoursWidenToOpaqueRgba() {
        // Colours are stored little-endian, so the buffer order must match.
        ByteBuffer rom = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        rom.putShort(32, (short) 0x0000);
        rom.putShort(34, (short) 0x001F);
        rom.putShort(36, (short) 0x03E0);
        rom.putShort(38, (short) 0x7C00);
        rom.putShort(40, (short) 0x7FFF);
        // The second argument is the palette's offset, 32, where the colours begin.
        ColorPalette palette = new ColorPalette(1, 32, rom);
        assertEquals(16, palette.colors.length);
        assertEquals(0x000000FF, palette.colors[0]);
        // 0x001F fills the low five bits, which become red: 0x1F shifted left 3 is 0xF8, and alpha
        // is always 0xFF.
        assertEquals(0xF80000FF, palette.colors[1]);
        assertEquals(0x00F800FF, palette.colors[2]);
        // 0x7C00 fills the top five bits, which become blue.
        assertEquals(0x0000F8FF, palette.colors[3]);
        assertEquals(0xF8F8F8FF, palette.colors[4]);
        // Reading must leave the buffer's position where the test left it, at 0.
        assertEquals(0, rom.position());
    }

    @Test
    void compressedPalettesHoldAsManyColoursAsTheyExpandTo() {
        // 4 bytes expand to two colours: a literal 0x1F, 0x00 pair repeated once.
        ByteBuffer rom = ByteBuffer.wrap(new byte[] {0x10, 0x04, 0x00, 0x00, 0x20, 0x1F, 0x00, 0x00, 0x01});
        ColorPalette palette = new ColorPalette(1, 0, rom);
        assertEquals(2, palette.colors.length);
        assertEquals(0xF80000FF, palette.colors[1]);
        ColorPalette copy = palette.clone();
        // Changing the copy must leave the original palette's array untouched.
        copy.colors[1] = 0;
        assertEquals(0xF80000FF, palette.colors[1]);
    }
}
