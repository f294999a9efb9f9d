/*
 * A variant set built from the fixed bytes 0x7d and 0 plus the given directions. It is marked
 * special and always reports a delay of 333.
 */
package app.game;

public final class FixedIdMessage extends VariantSet {
    public FixedIdMessage(Direction... foo) {
        super((byte)0x7d, (byte)0x0, foo);
    }
    @Override
    public final boolean isSpecial() {
        return true;
    }
    @Override
    public final int randomDelay() {
        return 333;
    }
}
