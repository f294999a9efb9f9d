package app.game;

import java.util.BitSet;

/**
 * The player's dex: by flag group (0 seen, 1 caught) the species ids the server has flagged, and
 * by group each species' mark bits. SlotRecord fills it; the dex buttons and the battle panels read it.
 */
public final class DexData {
    /** The two groups the tree reads: 0 (seen) and 1 (caught). */
    public final BitSet[] seenFlags = {new BitSet(1000), new BitSet(1000)};
    public final IntIntMap2[] bitMasks = {new IntIntMap2(), new IntIntMap2()};
    public final Object lock = new Object();

    /** Whether the species id is flagged in the group. */
    public final boolean isSeen(byte group, short id) {
        if (group < 0 || group >= this.seenFlags.length || id < 0) {
            return false;
        }
        synchronized (this.lock) {
            return this.seenFlags[group].get(id);
        }
    }

    public final boolean isMarked(byte group, short id) { return this.isSeen(group, id); }
}
