/*
 * Slot entry with an id, flags, a count and child slots. The constructor picks as match the child
 * whose short value equals tabId. When tabId is 0 or more but no child matches, tabId goes into
 * key; otherwise key stays -1.
 */
package app.game;

// Represents a slot entry with an ID, flags, a count, and a set of child slots
public final class SlotEntry2 {
    /**
     * Shared empty child array, used by the short constructor.
     */
    public static final Slot3[] EMPTY = new Slot3[0];

    public short id;
    public byte flags;
    public int count;
    public Slot3[] children;
    public Slot3 match;
    public int key;

    public SlotEntry2(int slotIndex, short id, short tabId) {
        // Passes -1 as tabId and an empty child array, so match is null and key is -1.
        this(id, (short) -1, (byte) 0, 0, EMPTY);
    }

    public SlotEntry2(short id, short tabId, byte flags, int count, Slot3[] children) {
        this.match = null;
        this.key = -1;
        this.id = id;
        this.flags = flags;
        this.count = count;
        this.children = children;
        // Null children are skipped; if several match, the last one wins.
        for (Slot3 child : children) {
            if (child != null && child.getShortValue() == tabId) {
                match = child;
            }
        }
        if (tabId >= 0 && match == null) {
            key = tabId;
        }
    }
}
