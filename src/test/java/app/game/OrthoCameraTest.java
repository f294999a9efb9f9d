/*
 * Checks that OrthoCamera.getViewBounds gives the screen area scaled by zoom2 and centred on the
 * camera position. GdxNativesLoader.load runs once before the test so that libGDX native code is
 * available.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OrthoCameraTest {

    @BeforeAll
    static void loadNatives() {
        GdxNativesLoader.load();
    }

    @Test
    void theViewBoundsAreTheZoomedScreenAroundThePosition() {
        OrthoCamera camera = new OrthoCamera();
        camera.setSize(800, 600, false);
        BoundingBox bounds = camera.getViewBounds();
        // With no zoom or move the bounds start at 0, 0 and span 800 by 600, so after setSize the
        // view covers the screen from its lower-left corner.
        assertEquals(0, bounds.min.x, 1e-4);
        assertEquals(0, bounds.min.y, 1e-4);
        assertEquals(800, bounds.dimensions.x, 1e-4);
        assertEquals(600, bounds.dimensions.y, 1e-4);

        camera.zoom2 = 0.5F;
        camera.position.set(100, 50, 0);
        bounds = camera.getViewBounds();
        // At zoom 0.5 the view is 400 by 300 centred on (100, 50): min x = 100 - 200 = -100 and
        // max y = 50 + 150 = 200.
        assertEquals(-100, bounds.min.x, 1e-4);
        assertEquals(200, bounds.max.y, 1e-4);
    }
}
