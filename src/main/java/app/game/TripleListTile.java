package app.game;

/**
 * A fixed look cycle of the secondary tables, stored under its own key between 125 and 127.
 */
public final class TripleListTile extends VariantSet {

    public TripleListTile(Direction... directions) {
        super((byte) 126, (byte) 0, directions);
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }
}
