/*
 * Checks that TextureCache returns the same ColorPalette for a repeated flag, offset and byte, and
 * a new one when the offset or the byte differs.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class TextureCacheTest {

    @Test
    void aPaletteIsBuiltOncePerFlagAndOffsetWhileItIsHeld() {
        ByteBuffer rom = ByteBuffer.allocate(256);
        TextureCache cache = new TextureCache();
        ColorPalette first = cache.getOrCreateBuffer(1, 0x20, rom, (byte) 0);
        // The first palette is still held through first, so the repeated request returns that
        // object.
        assertSame(first, cache.getOrCreateBuffer(1, 0x20, rom, (byte) 0));
        assertNotSame(first, cache.getOrCreateBuffer(1, 0x40, rom, (byte) 0));
        assertNotSame(first, cache.getOrCreateBuffer(1, 0x20, rom, (byte) 1));
    }
}
