/*
 * Tracks a contiguous integer range as set bits. Single indices can then be removed while lowIndex
 * and highIndex follow the smallest and largest members left. An empty set holds lowIndex
 * MAX_VALUE and highIndex MIN_VALUE.
 */
package app.game;

import java.util.BitSet;

public final class IntRangeSet extends IndexedSlot {
    public final BitSet bits = new BitSet();
    public int lowIndex = Integer.MAX_VALUE;
    public int highIndex = Integer.MIN_VALUE;

    @Override
    public final void assign(int src, int dst) {
        this.secondary = src;
        this.primary = dst;
        // Argument order does not matter: assign(7, 3) sets bits 3 through 7, low 3 and high 7.
        this.lowIndex = Math.min(src, dst);
        this.highIndex = Math.max(src, dst);
        this.bits.clear();
        this.bits.set(this.lowIndex, this.highIndex + 1);
    }

    public final void clearIndex(int idx) {
        if (this.bits.get(idx)) {
            this.bits.clear(idx);
            if (idx == this.lowIndex) {
                // Clearing 3 from {3..7} moves lowIndex to 4. With no bit left, both bounds reset
                // to the empty state.
                this.lowIndex = this.bits.nextSetBit(this.lowIndex + 1);
                if (this.lowIndex < 0) {
                    this.lowIndex = Integer.MAX_VALUE;
                    this.highIndex = Integer.MIN_VALUE;
                    return;
                }
            }
            if (idx == this.highIndex) {
                // Steps down to the next set bit and stops if it falls below lowIndex.
                do {
                    int i = this.highIndex - 1;
                    this.highIndex = i;
                    if (i < this.lowIndex) {
                        return;
                    }
                } while (!this.bits.get(this.highIndex));
            }
        }
    }
}
