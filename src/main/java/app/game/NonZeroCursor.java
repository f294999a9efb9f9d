/*
 * Places a cursor on the first present value of an IntHashSet2. Its keys array uses 0 for empty
 * slots, and a separate hasZero flag records the value 0 itself.
 */
package app.game;

public final class NonZeroCursor {
    public final IntHashSet2 bits;
    public int index;
    public boolean hasValue;
    public boolean started = true;
    public NonZeroCursor(final IntHashSet2 bits) {
        this.bits = bits;
        this.reset();
    }
    public final void reset() {
        this.index = -1;
        // Zero is reported first: index stays -1 and hasValue is true.
        if (this.bits.hasZero) {
            this.hasValue = true;
            return;
        }
        final int[] keys = this.bits.keys;
        final int length = keys.length;
        // Scans for the first nonzero key; for example, keys [0, 0, 7, 0] leave index 2. An
        // all-zero array ends with index equal to length and hasValue false.
        do {
            ++this.index;
            if (this.index >= length) {
                this.hasValue = false;
                return;
            }
        } while (keys[this.index] == 0);
        this.hasValue = true;
    }
}
