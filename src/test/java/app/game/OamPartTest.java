/*
 * Checks how OamPart decodes three little-endian 16-bit sprite attributes into position, size,
 * flips, tile and palette, and how parts sort. The helper part writes the attributes into a
 * six-byte buffer and hands it to the constructor.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class OamPartTest {

    static OamPart part(int attr0, int attr1, int attr2) {
        ByteBuffer data = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        // flip sets the limit to the six bytes written and moves the position back to zero, so
        // OamPart reads them from the start.
        data.putShort((short) attr0).putShort((short) attr1).putShort((short) attr2).flip();
        return new OamPart(data);
    }

    @Test
    void attributesGiveSignedPositionSizeFlipsTileAndPalette() {
        // y -8, wide shape; x -16, flip x, size 2; tile 5, priority 2, palette 3
        OamPart p = part(0x40F8, 0x91F0, 0x3805);
        // x is the low 9 bits of attribute 1, 0x1F0 = 496, read as signed: 496 - 512 = -16; y is
        // the low byte of attribute 0, 0xF8, read as signed, -8.
        assertEquals(-16, p.x);
        assertEquals(-8, p.y);
        // Shape bits 0x4000 (wide) combined with size bits 0x8000 (size 2) give 32 by 16.
        assertEquals(32, p.width);
        assertEquals(16, p.height);
        assertTrue(p.flipX);
        assertFalse(p.flipY);
        assertFalse(p.doubleSize);
        // In attribute 2 the low 10 bits, 5, are the tile, 0x0800 is priority 2, and the top four
        // bits give palette 3.
        assertEquals(5, p.tileNum);
        assertEquals(3, p.paletteIndex);
    }

    @Test
    void withRotationTheFlipBitsAreNoFlipsAndDoubleSizeCounts() {
        // 0x0100 in attribute 0 turns rotation on and 0x0200 then doubles the size; 0x1000 in
        // attribute 1, which would be flip x without rotation, must not count as a flip.
        OamPart p = part(0x0310, 0x5003, 0);
        assertTrue(p.doubleSize);
        assertFalse(p.flipX);
        assertEquals(3, p.x);
        assertEquals(16, p.width);
        assertEquals(16, p.height);
    }

    @Test
    void partsSortByPriority() {
        OamPart low = part(0, 0, 0x0800), top = part(0, 0, 0), mid = part(0, 0, 0x0400);
        ArrayList<OamPart> parts = new ArrayList<>(Arrays.asList(low, top, mid));
        // Parts sort ascending by the priority in attribute 2: 0, then 1 (0x0400), then 2
        // (0x0800).
        Collections.sort(parts);
        assertEquals(Arrays.asList(top, mid, low), parts);
    }
}
