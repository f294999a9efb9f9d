/*
 * An AnimatedSprite3 whose drawAt ignores the batch and coordinates, drawing nothing.
 */
package app.game;

public final class NoOpHandler extends AnimatedSprite3 {
    @Override
    public final void drawAt(final FlippedBatch batch, final int x, final int y) {
    }
}
