/*
 * Keeps a set of int keys in one open-addressing array: add and contains hash a key with a 64-bit
 * multiplicative constant, keep the top bits via shift, and probe forward one slot at a time,
 * wrapping with mask. Because 0 marks an empty slot, the key 0 is never stored in keys and is
 * tracked by hasZero instead, though it still counts in size. add doubles and rehashes the array
 * once size reaches threshold. iterator hands out two reusable NonZeroCursor objects in turn.
 */
package app.game;

public final class IntHashSet2 {
    public int size;
    /**
     * Slot array where 0 means empty; mask is its length minus one, so wrapping with mask acts as
     * a modulo only for power-of-two lengths.
     */
    public int[] keys;
    public boolean hasZero;
    public final float loadFactor;
    /**
     * Size at which add grows the table; with loadFactor below 1 it stays under keys.length, which
     * keeps at least one empty slot so probe loops end.
     */
    public int threshold;
    /**
     * Count of high bits dropped from the 64-bit product: a 64-slot table has mask 63 with 58
     * leading zeros, so the product >>> 58 gives an index 0..63.
     */
    public int shift;
    public int mask;
    /**
     * Two cursors reused by iterator(), so walking the set allocates cursors only on the first
     * call.
     */
    public transient NonZeroCursor iteratorA;
    public transient NonZeroCursor iteratorB;

    public IntHashSet2() {
        this(51, 0.8F);
    }

    public IntHashSet2(int capacity) {
        this(capacity, 0.8F);
    }

    public IntHashSet2(int capacity, float loadFactor) {
        if (!(loadFactor <= 0.0F) && !(loadFactor >= 1.0F)) {
            this.loadFactor = loadFactor;
            int tableSize = HashCapacity.compute(capacity, loadFactor);
            this.threshold = (int)((float)tableSize * loadFactor);
            this.mask = tableSize - 1;
            this.shift = Long.numberOfLeadingZeros((long)this.mask);
            this.keys = new int[tableSize];
        } else {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
    }

    public IntHashSet2(IntHashSet2 other) {
        // Copies the raw slot array, so stored probe positions stay valid only when the new table
        // has the same length as other's.
        this((int)((float)other.keys.length * other.loadFactor), other.loadFactor);
        int[] otherKeys = other.keys;
        System.arraycopy(otherKeys, 0, this.keys, 0, otherKeys.length);
        this.size = other.size;
        this.hasZero = other.hasZero;
    }

    public final void add(int key) {
        if (key == 0) {
            if (this.hasZero) {
                return;
            }

            this.hasZero = true;
            ++this.size;
        } else {
            int[] table = this.keys;
            // multiplicative hash, then linear probing; a negative index marks the free slot
            int index = (int)((long)key * -7046029254386353131L >>> this.shift);

            while (true) {
                int existing;
                if ((existing = table[index]) == 0) {
                    // A free slot 5 becomes -6, so even slot 0 yields a negative value distinct
                    // from a hit.
                    index = -(index + 1);
                    break;
                }

                if (existing == key) {
                    break;
                }

                index = index + 1 & this.mask;
            }

            if (index >= 0) {
                return;
            }

            table = this.keys;
            table[-(index + 1)] = key;
            // Adding 0 never reaches this check, though it counts toward size for later ones; with
            // 64 slots and loadFactor 0.8 the table grows at 51 and the next threshold is 102.
            if (++this.size >= this.threshold) {
                int newLength = table.length << 1;
                int oldLength = table.length;
                this.threshold = (int)((float)newLength * this.loadFactor);
                this.mask = newLength - 1;
                this.shift = Long.numberOfLeadingZeros((long)this.mask);
                int[] oldKeys = this.keys;
                this.keys = new int[newLength];
                if (this.size > 0) {
                    for(int i = 0; i < oldLength; ++i) {
                        int value;
                        // Reinsertion skips the equality test because every old key is distinct;
                        // only a free slot is sought.
                        if ((value = oldKeys[i]) != 0) {
                            int[] newKeys = this.keys;
                            int slot = (int)((long)value * -7046029254386353131L >>> this.shift);

                            while(newKeys[slot] != 0) {
                                slot = slot + 1 & this.mask;
                            }

                            newKeys[slot] = value;
                        }
                    }
                }
            }
        }

    }

    public final boolean contains(int key) {
        if (key == 0) {
            return this.hasZero;
        } else {
            int[] table = this.keys;
            int index = (int)((long)key * -7046029254386353131L >>> this.shift);

            while (true) {
                int existing;
                if ((existing = table[index]) == 0) {
                    index = -(index + 1);
                } else if (existing != key) {
                    index = index + 1 & this.mask;
                    continue;
                }

                return index >= 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Summing keys makes the hash independent of slot order, so equal sets with different
        // table lengths hash alike; the key 0 adds only through size.
        int hash = this.size;
        int[] table;
        int length = (table = this.keys).length;

        for(int i = 0; i < length; ++i) {
            int value;
            if ((value = table[i]) != 0) {
                hash += value;
            }
        }

        return hash;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof IntHashSet2)) {
            return false;
        } else {
            IntHashSet2 other;
            // With equal sizes and equal hasZero, finding every nonzero key of this in other
            // proves the two sets equal.
            if ((other = (IntHashSet2)object).size != this.size) {
                return false;
            } else if (other.hasZero != this.hasZero) {
                return false;
            } else {
                int[] table;
                int length = (table = this.keys).length;

                for(int i = 0; i < length; ++i) {
                    int value;
                    if ((value = table[i]) != 0 && !other.contains(value)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        } else {
            StringBuilder builder;
            (builder = new StringBuilder(32)).append('[');
            int[] table;
            int index = (table = this.keys).length;
            // When 0 is present it is printed first and index stays at keys.length, so the next
            // loop prints every nonzero key after a comma; otherwise the first nonzero key found
            // from the end is printed without one. Example: {0, 7} gives [0, 7].
            if (!this.hasZero) {
                while (true) {
                    int current = index;
                    index = current - 1;
                    if (current <= 0) {
                        break;
                    }

                    int value;
                    if ((value = table[index]) != 0) {
                        builder.append(value);
                        break;
                    }
                }
            } else {
                builder.append("0");
            }

            while (true) {
                int current = index;
                index = current - 1;
                if (current <= 0) {
                    break;
                }

                int value;
                if ((value = table[index]) == 0) {
                    continue;
                }

                builder.append(", ");
                builder.append(value);
            }

            builder.append(']');
            return builder.toString();
        }
    }

    public final NonZeroCursor iterator() {
        if (this.iteratorA == null) {
            this.iteratorA = new NonZeroCursor(this);
            this.iteratorB = new NonZeroCursor(this);
        }

        NonZeroCursor iterator;
        // Hands out iteratorA unless it is started, else iteratorB, and clears the other's flag;
        // two nested walks work, but a third call resets the cursor the first walk holds.
        if (!(iterator = this.iteratorA).started) {
            iterator.reset();
            iterator = this.iteratorA;
            iterator.started = true;
            this.iteratorB.started = false;
            return iterator;
        } else {
            this.iteratorB.reset();
            iterator = this.iteratorB;
            iterator.started = true;
            this.iteratorA.started = false;
            return iterator;
        }
    }
}
