/*
 * Measure rule that gives every style set a size of zero.
 */
package app.game;

public final class ZeroWeightRule extends GameObjectBase {
    @Override
    public final float measure(final StyleSet2 container) {
        return 0.0f;
    }
}
