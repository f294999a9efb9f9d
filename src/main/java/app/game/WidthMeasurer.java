/*
 * Samples a node's width, returning 0 for null and for SizedValue nodes, which are paused first.
 */
package app.game;

public final class WidthMeasurer extends Singletons {

    @Override
    public final float sample(Node3 q) {
        if (q instanceof SizedValue) {
            SizedValue sized = (SizedValue) q;
            sized.pause();
            return 0.0F;
        }
        return (q == null) ? 0.0F : q.width;
    }
}
