/*
 * Checks that Frame keeps a packed ARGB int intact, multiplies colours channel by channel, and
 * writes its channels as unit floats into an array.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FrameTest {

    @Test
    void packedArgbRoundTripsAndChannelsMultiply() {
        Frame tint = new Frame(0x80FF4000);
        assertEquals(0x80FF4000, tint.toARGB());
        assertEquals(128, tint.getAlpha());
        // Read unsigned, -1 is 255 and -128 is 128: green 0x40 becomes 0x20, the channels scaled
        // by 255 stay, and blue is already 0.
        Frame dimmed = tint.multiply(new Frame((byte) -1, (byte) -128, (byte) 0, (byte) -1));
        assertEquals(0x80FF2000, dimmed.toARGB());
        assertEquals(tint, Frame.WHITE.multiply(tint));
    }

    @Test
    void copyToWritesUnitFloatsAtTheOffset() {
        float[] colors = new float[8];
        Frame.BLACK.copyTo(4, colors);
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, 0, 1}, colors);
    }
}
