/*
 * Registers two made-up parts in the BACK slot and checks that each part's flags decide whether it
 * takes a colour and whether it draws in front, and that an id with no part does neither.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BodySlotTest {

    @Test
    void aRegisteredPartDecidesItsColourAndLayer() {
        short coloured = 30001;
        short behind = 30002;
        // Flag 0x10: takes a colour; flag 0x1: layer 0, drawn over the body; flag 0x2: layer 1.
        AvatarPartSprite front = new AvatarPartSprite(BodySlot.BACK, coloured, "a", (short) 0x11, new short[0][], 1);
        AvatarPartSprite back = new AvatarPartSprite(BodySlot.BACK, behind, "b", (short) 0x02, new short[0][], 1);
        // The registry is reached through the static BodySlot.BACK, so the finally block removes
        // both ids whatever the assertions do.
        BodySlot.BACK.registry.register(coloured, front);
        BodySlot.BACK.registry.register(behind, back);
        try {
            assertSame(front, BodySlot.BACK.getPart(coloured));
            assertTrue(BodySlot.BACK.isTintable(coloured));
            assertTrue(BodySlot.BACK.drawsInFront(coloured));
            assertFalse(BodySlot.BACK.isTintable(behind));
            assertFalse(BodySlot.BACK.drawsInFront(behind));
        } finally {
            BodySlot.BACK.registry.remove(coloured);
            BodySlot.BACK.registry.remove(behind);
        }
    }

    @Test
    void anEmptyOrUnknownPartIsNeitherColouredNorInFront() {
        // Id -1 is never registered, and every query on it answers null or false.
        assertNull(BodySlot.BIKE.getPart((short) -1));
        assertFalse(BodySlot.BIKE.hasPart((short) -1));
        assertFalse(BodySlot.BIKE.isTintable((short) -1));
        assertFalse(BodySlot.BIKE.drawsInFront((short) -1));
    }
}
