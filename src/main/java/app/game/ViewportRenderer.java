/*
 * Sets the viewport through GameContext2.renderer. The rectangle is rescaled only in Logical mode,
 * and only when the logical size differs from the physical one.
 */
package app.game;

/**
 * Sets the viewport, scaling logical coordinates to physical ones when they differ.
 */
public final class ViewportRenderer {
    public static SizeUnit coordinateMode;

    static {
        // Logical is the default mode.
        ViewportRenderer.coordinateMode = SizeUnit.Logical;
    }

    public static void drawScaled(final int x, final int y, final int width, final int height) {
        if (ViewportRenderer.coordinateMode == SizeUnit.Logical && (GameContext2.network.getPhysicalWidth() != GameContext2.network.logicalWidth || GameContext2.network.getPhysicalHeight() != GameContext2.network.logicalHeight)) {
            // Each value is multiplied by logical over physical size and truncated; for example,
            // logical width 1280, physical width 640 and x = 100 give 200. The multiplication
            // happens in int before the float division.
            GameContext2.renderer.viewport((int)((float)(x * GameContext2.network.logicalWidth) / GameContext2.network.getPhysicalWidth()), (int)((float)(y * GameContext2.network.logicalHeight) / GameContext2.network.getPhysicalHeight()), (int)((float)(width * GameContext2.network.logicalWidth) / GameContext2.network.getPhysicalWidth()), (int)((float)(height * GameContext2.network.logicalHeight) / GameContext2.network.getPhysicalHeight()));
        }
        else {
            // Other modes, or matching sizes, pass the values through unchanged.
            GameContext2.renderer.viewport(x, y, width, height);
        }
    }
}
