package app.game;

/**
 * A fixed look cycle of the primary tables, stored under its own key beside 96 and 98.
 */
public final class FixedCodeCommand extends VariantSet {

    public FixedCodeCommand(Direction... directions) {
        super((byte) 97, (byte) 0, directions);
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }
}
