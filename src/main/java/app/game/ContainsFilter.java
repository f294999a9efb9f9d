package app.game;

/**
 * Passes entries whose held item or known moves include the selected mode.
 */
public final class ContainsFilter extends ByteEffect {

    public ContainsFilter(final byte kind) {
        // Filter id 11, with kind as the selected mode id.
        super((byte) 11, kind);
    }

    @Override
    public final boolean isValid(final Pokemon pokemon, final Monster objekt) {
        try {
            SortMode mustHave = SortMode.byId(this.kind);
            return (objekt.heldItem == mustHave) || objekt.knownMoves.contains(mustHave);
        } catch (Exception ex) {
            return false;
        }
    }
}
