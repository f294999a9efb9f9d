/*
 * Checks that a closed CatmullRomPath over a square's four corners passes through each corner at
 * parameter i/4. Repeated calls give the same points. Midway along the first side the curve swings
 * outward.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CatmullRomPathTest {

    @Test
    void aClosedPathPassesThroughItsPointsAndRepeatsOnEachCall() {
        Vector3[] points = {new Vector3(0, 0, 0), new Vector3(4, 0, 0), new Vector3(4, 4, 0), new Vector3(0, 4, 0)};
        // The true argument closes the path, so the last point wraps back to the first.
        CatmullRomPath path = new CatmullRomPath(points, true);
        // A second round shows create depends only on its parameter, not on earlier calls.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < points.length; i++) {
                Vector3 out = (Vector3) path.create(i / 4.0F, new Vector3());
                assertEquals(points[i].x, out.x, 1e-5F);
                assertEquals(points[i].y, out.y, 1e-5F);
            }
        }
        // Half way between the first two points of the square the curve bulges outwards.
        Vector3 mid = (Vector3) path.create(0.125F, new Vector3());
        // At 0.125, the middle of the first quarter, the four surrounding corners give (0 + 4 + 12
        // - 8) / 8 * 4 = 2 for x and (-4 + 4 + 0) / 2 = -0.5 for y.
        assertEquals(2.0F, mid.x, 1e-5F);
        assertEquals(-0.5F, mid.y, 1e-5F);
    }
}
