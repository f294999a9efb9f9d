/*
 * Checks that CanvasState multiplies nested tint pushes channel by channel and that pop restores
 * the enclosing tint.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.Color;

import org.junit.jupiter.api.Test;

class CanvasStateTest {

    @Test
    void pushedTintsMultiplyAndPopRestoresTheOuterOne() {
        CanvasState canvas = new CanvasState(null, null);
        canvas.push(0.5F, 1.0F, 1.0F, 1.0F);
        canvas.push(0.5F, 0.5F, 1.0F, 0.8F);
        // Red 1 times 0.5 times 0.5 gives 0.25. Green 1 times 1 times 0.5 gives 0.5. Blue 0 stays
        // 0. Alpha 1 times 1 times 0.8 gives 0.8.
        Color color = canvas.resolve(new Frame(255, 255, 0, 255));
        assertEquals(0.25F, color.r, 1e-6F);
        assertEquals(0.5F, color.g, 1e-6F);
        assertEquals(0.0F, color.b, 1e-6F);
        assertEquals(0.8F, color.a, 1e-6F);
        // Only the first push (red 0.5, alpha 1) remains after the pop.
        canvas.pop();
        assertEquals(0.5F, canvas.resolve(Frame.WHITE).r, 1e-6F);
        assertEquals(1.0F, canvas.resolve(Frame.WHITE).a, 1e-6F);
    }
}
