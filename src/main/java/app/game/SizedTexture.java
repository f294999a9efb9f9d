/*
 * Passes width, height, flags and scale straight to SizeSpec and adds no state of its own.
 */
package app.game;

public final class SizedTexture extends SizeSpec
{
    public SizedTexture(final float width, final float height, final int flags, final float scale) {
        super(width, height, flags, scale);
    }
}
