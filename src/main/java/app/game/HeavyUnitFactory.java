/*
 * Special variant set that passes fixed bytes 124 and 0 to its superclass and always reports 350.
 */
package app.game;

public final class HeavyUnitFactory extends VariantSet {
    public HeavyUnitFactory(Direction... directions) {
        super((byte)124, (byte)0, directions);
    }

    @Override
    public final int randomDelay() {
        return 350;
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }
}
