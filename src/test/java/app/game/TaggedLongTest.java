/*
 * Checks that TaggedLong treats Long.MIN_VALUE as 2^63 in both directions across its high and low
 * words, and that the result of add keeps the tag.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TaggedLongTest {

    @Test
    void theSmallestLongIsSubtractedAndAddedAsTwoToTheSixtyThird() {
        TaggedLong n = new TaggedLong("t", 1L, 5L);
        TaggedLong raised = n.subtract(Long.MIN_VALUE);
        // Subtracting MIN_VALUE adds 2^63: the low word 5 becomes 2^63 + 5, which reads as
        // MIN_VALUE + 5, and high stays 1; adding MIN_VALUE instead takes 2^63 away, borrowing
        // from high.
        assertEquals(1L, raised.high);
        assertEquals(Long.MIN_VALUE + 5L, raised.low);
        UInt128 lowered = n.add(Long.MIN_VALUE);
        assertEquals(0L, lowered.high);
        assertEquals(Long.MIN_VALUE + 5L, lowered.low);
        assertEquals("t", ((TaggedLong) lowered).tag);
    }
}
