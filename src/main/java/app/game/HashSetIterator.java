/*
 * Iterates the entries of an open-addressing LongObjectMap, where key 0 marks an empty slot and
 * the zero key is kept aside in hasNullKey and nullValue. reset() points it at the null-key entry
 * if present, otherwise at the first occupied slot, and advanceToNext() walks forward from there.
 * remove() deletes the last returned entry and shifts later entries of the probe chain back, so
 * lookups still find them.
 */
package app.game;

public abstract class HashSetIterator implements Iterable<Object>, java.util.Iterator<Object> {

    public final LongObjectMap set;

    /**
     * Slot of the next entry to return; -1 stands for the separate zero-key entry.
     */
    public int nextIndex;
    public boolean hasNextFlag;
    public boolean valid;

    /**
     * Slot of the last returned entry: -1 for the zero-key entry, -2 when nothing may be removed.
     */
    public int currentIndex;

    public HashSetIterator(final LongObjectMap map) {
        this.valid = true;
        this.set = map;
        this.reset();
    }

    public final void reset() {
        this.currentIndex = -2;
        this.nextIndex = -1;
        if (this.set.hasNullKey) {
            hasNextFlag = true;
        } else {
            advanceToNext();
        }
    }

    public final void advanceToNext() {
        final long[] keys;
        // The pre-increment makes the scan start at the slot after nextIndex.
        for (int length = (keys = this.set.keys).length; ++this.nextIndex < length; ) {
            if (keys[this.nextIndex] != 0L) {
                hasNextFlag = true;
                return;
            }
        }
        hasNextFlag = false;
    }

    public final void remove() {
        int currentIndex = this.currentIndex;
        // -1 removes the separately stored zero-key entry.
        if (currentIndex == -1 && this.set.hasNullKey) {
            this.set.hasNullKey = false;
            this.set.nullValue = null;
        } else {
            if (currentIndex < 0) {
                throw new IllegalStateException("next must be called before remove.");
            }
            final LongObjectMap map = this.set;
            final long[] keys = map.keys;
            final Object[] values = (map.values);
            final int mask = map.mask;
            // Backward-shift deletion: scans the probe chain after the removed slot until it
            // reaches an empty slot.
            int next = currentIndex + 1 & mask;
            long key;
            while ((key = keys[next]) != 0L) {
                final int placement;
                // placement is the key's home slot, taken from its hash. The entry moves into the
                // gap when its distance from home exceeds the gap's: with mask 7, home 2, gap 3
                // and the entry at 5, 3 > 1, so it moves to 3 and slot 5 becomes the new gap.
                if ((next - (placement = (int) ((key ^ key >>> 32) * -7046029254386353131L >>> this.set.shift)) & mask) > (currentIndex - placement & mask)) {
                    keys[currentIndex] = key;
                    values[currentIndex] = values[next];
                    currentIndex = next;
                }
                next = (next + 1 & mask);
            }
            keys[currentIndex] = 0L;
            values[currentIndex] = null;
            // If any entry moved, the iteration index steps back by one to account for the shift.
            if (currentIndex != this.currentIndex) {
                --this.nextIndex;
            }
        }
        // Resets so that a second remove() without a next() throws.
        this.currentIndex = -2;
        set.size--;
    }
}
