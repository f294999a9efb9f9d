/*
 * Groups two OrderedEntry arrays, an index for each and the TournamentFormat that owns them. The
 * arrays are stored as passed, so later changes by the caller show through. Only the owner and the
 * arrays have getters; the indexes are read as public fields.
 */
package app.game;

public final class SlotPair {
    public final TournamentFormat owner;
    public final OrderedEntry[] slotsA;
    public final OrderedEntry[] slotsB;
    public final short indexA;
    public final short indexB;

    public SlotPair(TournamentFormat owner, OrderedEntry[] slotsA, OrderedEntry[] slotsB, short indexA, short indexB) {
        this.owner = owner;
        this.slotsA = slotsA;
        this.slotsB = slotsB;
        this.indexA = indexA;
        this.indexB = indexB;
    }

    public final TournamentFormat getOwner() {
        return this.owner;
    }

    public final OrderedEntry[] getSlotsA() {
        return this.slotsA;
    }

    public final OrderedEntry[] getSlotsB() {
        return this.slotsB;
    }
}
