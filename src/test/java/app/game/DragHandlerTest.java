/*
 * Tests DragHandler binding controller input to the key of a SlotButton in a DeviceSlot. A pressed
 * button binds to the row's key and is cleared from any sibling row that held it. An axis binds
 * only past half its range, and its sign is recorded.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DragHandlerTest {

    private final DeviceSlot device = new DeviceSlot("Controller 1", null);
    private final SlotButton keyA = new SlotButton(device, 54);
    private final SlotButton keyB = new SlotButton(device, 52);

    /**
     * Each row gets the whole sibling array, itself included, which is how a new binding finds and
     * clears the other row.
     */
    DragHandlerTest() {
        SlotButton[] rows = {keyA, keyB};
        keyA.setSiblings(rows);
        keyB.setSiblings(rows);
    }

    @Test
    void aPressedButtonBindsTheKeyAndIsTakenFromTheOtherRow() {
        new DragHandler(keyB).onSelect(null, 3);
        // get(key, -1) returns -1 for a key with no binding.
        assertEquals(3, device.bindings.get(52, -1));
        new DragHandler(keyA).onSelect(null, 3);
        assertEquals(3, device.bindings.get(54, -1));
        assertEquals(-1, device.bindings.get(52, -1), "one button drives one key");
        assertNull(keyB.slot);
    }

    @Test
    void anAxisBindsOnlyPastHalfAndByItsSign() {
        DragHandler handler = new DragHandler(keyA);
        // 0.4 is below half, so nothing binds; -0.8 is past half in size and binds axis 1 with a
        // negative direction.
        handler.onDrag(null, 1, 0.4f);
        assertNull(keyA.slot);
        handler.onDrag(null, 1, -0.8f);
        assertEquals(1, keyA.slot.axis);
        assertFalse(keyA.slot.positive);
    }
}
