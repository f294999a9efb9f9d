/*
 * Iterates an IntObjectMap whose key 0 lives outside the slot arrays, in hasZeroValue and
 * zeroValue, and can remove entries while iterating. The constructor calls advance(), which puts
 * index on the first occupied slot, or leaves it at -1 when a zero-key entry exists. lastReturned
 * holds -2 when nothing may be removed, -1 for the zero-key entry, or else a slot index.
 */
package app.game;

public abstract class HashIterator2 {
    public HashIterator2(IntObjectMap map) {
        this.map = map;
        this.advance();
    }

    public final void advance() {
        int next;
        this.lastReturned = -2;
        this.index = -1;
        IntObjectMap source = this.map;
        if (!source.hasZeroValue) {
            int[] keys = source.keys;
            int length = keys.length;

            int previous;
            do {
                previous = this.index;
                next = previous + 1;
                this.index = next;
            } while (next < length && keys[previous + 1] == 0);

            this.hasNext = this.index < length;
        } else {
            this.hasNext = true;
        }
    }

    public final void remove() {
        int current = this.lastReturned;
        IntObjectMap source;
        if (current == -1) {
            source = this.map;
            if (source.hasZeroValue) {
                source.hasZeroValue = false;
                source.zeroValue = null;
                this.lastReturned = -2;
                --this.map.size;
                return;
            }
        }

        if (current >= 0) {
            source = this.map;
            int[] keys = source.keys;
            Object[] values = source.values;
            int mask = source.mask;
            int slot = current + 1 & mask;

            int key;
            int gap = current;
            // Move following entries of the probe run back so no lookup hits the emptied slot.
            for (; (key = keys[slot]) != 0; slot = slot + 1 & mask) {
                int placement = (int) (key * -7046029254386353131L >>> source.shift);
                // An entry moves into the gap only if its distance from its home slot exceeds the
                // gap's. With mask 7 and gap 2, an entry at slot 3 with home 2 gives 1 > 0, so it
                // moves and 3 becomes the gap.
                if ((slot - placement & mask) > (gap - placement & mask)) {
                    keys[gap] = key;
                    values[gap] = values[slot];
                    gap = slot;
                }
            }

            keys[gap] = 0;
            values[gap] = null;
            // When an entry was shifted, the slot at lastReturned now holds a different entry, and
            // index is stepped back one.
            if (gap != this.lastReturned) {
                --this.index;
            }

            this.lastReturned = -2;
            --this.map.size;
            return;
        } else {
            // Also reached after advance() or a previous remove(), where lastReturned is -2.
            throw new IllegalStateException("next must be called before remove.");
        }
    }

    public final IntObjectMap map;
    public int index;
    public int lastReturned;
    public boolean hasNext;
    public boolean started = true;
}
