package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Alignment2Test {

    @Test
    void placesABoxInItsContainerByTheFactors() {
        // A 40 x 20 box in 100 x 60: left/top 0, centre half the free space, right/bottom all of it.
        assertEquals(0, Alignment2.TOPLEFT.computeX(100, 40));
        assertEquals(0, Alignment2.TOPLEFT.computeY(60, 20));
        assertEquals(30, Alignment2.CENTER.computeX(100, 40));
        assertEquals(20, Alignment2.CENTER.computeY(60, 20));
        assertEquals(60, Alignment2.BOTTOMRIGHT.computeX(100, 40));
        assertEquals(40, Alignment2.BOTTOMRIGHT.computeY(60, 20));
        assertEquals(30, Alignment2.TOP.computeX(100, 40));
        assertEquals(0, Alignment2.TOP.computeY(60, 20));
    }

    @Test
    void aBoxLargerThanItsContainerStaysAtTheOrigin() {
        assertEquals(0, Alignment2.RIGHT.computeX(50, 80));
        assertEquals(0, Alignment2.BOTTOM.computeY(10, 30));
    }

    @Test
    void textAlignmentFollowsTheHorizontalPosition() {
        assertEquals(Alignment3.LEFT, Alignment2.BOTTOMLEFT.wrap);
        assertEquals(Alignment3.CENTER, Alignment2.FILL.wrap);
        assertEquals(Alignment3.RIGHT, Alignment2.TOPRIGHT.wrap);
    }
}
