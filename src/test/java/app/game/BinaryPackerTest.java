/*
 * Places rectangles one after another on a 100 x 100 page through BinaryPacker.splitNode, and
 * checks where each one lands and that a rectangle no free area can hold is refused.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class BinaryPackerTest {

    private static Bounds place(ListNode2 page, float width, float height) {
        ListNode2 node = BinaryPacker.splitNode(page, new Bounds(0, 0, width, height));
        if (node == null) {
            return null;
        }
        // Flags the returned node as taken before the next placement searches the page again.
        node.visited = true;
        return node.tracker;
    }

    @Test
    void cutsFreeSpaceSoPlacedImagesNeverOverlap() {
        ListNode2 page = new ListNode2();
        page.tracker.set(0, 0, 100, 100);

        Bounds first = place(page, 60, 40);
        assertEquals(0, first.x);
        assertEquals(0, first.y);

        // The strip cut off beside the first image takes the next one that fits it exactly.
        Bounds second = place(page, 40, 40);
        assertEquals(60, second.x);
        assertEquals(0, second.y);

        // Below the first two images a 100 x 60 area is left, and the 50 x 50 image lands at its
        // top-left corner at its own size.
        Bounds third = place(page, 50, 50);
        assertEquals(0, third.x);
        assertEquals(40, third.y);
        assertEquals(50, third.width);
        assertEquals(50, third.height);

        // 120 is wider than the page; 60 x 60 fails because below y 40 the third image leaves only
        // 50 free beside it.
        assertNull(place(page, 120, 10));
        assertNull(place(page, 60, 60));
    }
}
