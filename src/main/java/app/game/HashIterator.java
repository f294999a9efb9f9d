/*
 * Walks an open-addressed ObjectHashMap by scanning its keys array for occupied slots. advance
 * moves index to the next non-null key and sets hasNext. remove clears the slot named by lastIndex
 * and shifts later entries of the same probe run back into the gap. lastIndex must name a valid
 * slot before remove is called.
 */
package app.game;

import java.util.Iterator;

public abstract class HashIterator implements Iterable, Iterator {
    public boolean hasNext;
    public final ObjectHashMap table;
    public int index;
    public int lastIndex;
    public boolean started = true;

    public HashIterator(ObjectHashMap table) {
        this.table = table;
        this.init();
    }

    /**
     * Starting at -1 lets the first advance land on slot 0; an empty table leaves hasNext false at
     * once.
     */
    public void init() {
        this.lastIndex = -1;
        this.index = -1;
        this.advance();
    }

    public final void advance() {
        Object[] keys;
        int length = (keys = this.table.keys).length;

        while(true) {
            ++this.index;
            if (this.index >= length) {
                this.hasNext = false;
                return;
            }

            if (keys[this.index] != null) {
                this.hasNext = true;
                return;
            }
        }
    }

    @Override
    public void remove() {
        int removeIndex;
        if ((removeIndex = this.lastIndex) < 0) {
            throw new IllegalStateException("next must be called before remove.");
        } else {
            ObjectHashMap map = this.table;
            Object[] keys = map.keys;
            Object[] values = map.values;
            int mask = map.mask;
            int next = removeIndex + 1 & mask;

            Object key;
            // shift following entries back so lookups stay contiguous
            while((key = keys[next]) != null) {
                // The key's hash times a fixed constant, shifted right by the table's shift, gives
                // its home slot.
                int placement = (int) (key.hashCode() * -7046029254386353131L >>> this.table.shift);
                // A key moves into the hole when it sits farther from its home than the hole does.
                // With mask 7, home 2, hole 3 and the key at 4, 2 > 1, so it moves; with home 4, 0
                // > 7 is false, so it stays.
                if ((next - placement & mask) > (removeIndex - placement & mask)) {
                    keys[removeIndex] = key;
                    values[removeIndex] = values[next];
                    removeIndex = next;
                }

                next = next + 1 & mask;
            }

            keys[removeIndex] = null;
            values[removeIndex] = null;
            --map.size;
            // A final hole other than lastIndex means an entry was shifted backward, so index
            // steps back by one.
            if (removeIndex != this.lastIndex) {
                --this.index;
            }

            // Resetting lastIndex makes a second remove throw until lastIndex is set again.
            this.lastIndex = -1;
        }
    }
}
