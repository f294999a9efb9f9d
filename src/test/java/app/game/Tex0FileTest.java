package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Tex0FileTest {

    @BeforeAll
    static void loadNatives() {
        GdxNativesLoader.load();
    }

    /**
     * A TEX0 block with one 8x8 four-colour image (data at 160) and one palette (data at 176): red,
     * green, blue and white; the first four pixels of the image use indices 0 to 3.
     */
    static ByteBuffer texture() {
        ByteBuffer b = ByteBuffer.allocate(184).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 811091284).putInt(20, 160).putInt(56, 176);
        // Image list at 60: one entry (offset 0, 2-bit format, 8 by 8), then its name.
        b.put(61, (byte) 1).putShort(82, (short) (2 << 10));
        b.position(88);
        b.put("tile".getBytes());
        // Palette list at 104: one entry (offset 0), then its name.
        b.put(105, (byte) 1);
        b.position(128);
        b.put("tile_pl".getBytes());
        b.put(160, (byte) 0b11100100);
        b.putShort(176, (short) 0x001F).putShort(178, (short) 0x03E0).putShort(180, (short) 0x7C00).putShort(182, (short) 0x7FFF);
        b.position(0);
        return b;
    }

    @Test
    void imageIsDecodedThroughItsPalette() {
        Tex0File file = new Tex0File(false, texture());
        assertEquals(0, file.imageIndex.get("tile"));
        Bitmap image = file.decodeImage(0, 0);
        try {
            assertEquals(8, image.pixmap.getWidth());
            assertEquals(0xFF0000FF, image.pixmap.getPixel(0, 0));
            assertEquals(0x00FF00FF, image.pixmap.getPixel(1, 0));
            assertEquals(0x0000FFFF, image.pixmap.getPixel(2, 0));
            assertEquals(0xFFFFFFFF, image.pixmap.getPixel(3, 0));
        } finally {
            image.dispose();
        }
    }

    @Test
    void decompiledTexturesDrawIndexZeroClear() {
        Tex0File file = new Tex0File(true, texture());
        Bitmap image = file.decodeImage(0, 0);
        try {
            assertEquals(0, image.pixmap.getPixel(0, 0));
            assertEquals(0x00FF00FF, image.pixmap.getPixel(1, 0));
        } finally {
            image.dispose();
        }
    }
}
