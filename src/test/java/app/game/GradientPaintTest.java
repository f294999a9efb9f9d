/*
 * Checks that a gradient's paint size follows its orientation. The last stop's position, 40, gives
 * its length along the axis, and its other side is one pixel.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GradientPaintTest {

    @Test
    void aGradientIsAsLongAsItsLastStopAlongItsAxisAndOnePixelAcross() {
        // Both stops share one colour, so only their positions bear on the size.
        TimedElement[] stops = {new TimedElement(0.0F, Frame.WHITE), new TimedElement(40.0F, Frame.WHITE)};
        GradientPaint horizontal = new GradientPaint(null, new GradientSpec(Orientation.HORIZONTAL, WrapMode.SCALE, stops));
        assertEquals(40, horizontal.getWidth());
        assertEquals(1, horizontal.getHeight());
        GradientPaint vertical = new GradientPaint(null, new GradientSpec(Orientation.VERTICAL, WrapMode.SCALE, stops));
        assertEquals(1, vertical.getWidth());
        assertEquals(40, vertical.getHeight());
    }
}
