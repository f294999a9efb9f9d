/*
 * A growable list of primitive shorts. size counts the live elements at the front of items, and
 * the rest of the array is spare capacity. When ordered is true, equality and hashing compare
 * element values in order; when false, they fall back to object identity.
 */
package app.game;

public final class ShortList2 {
    public boolean ordered;
    public short[] items;
    public int size;

    public ShortList2() {
        this(true, 16);
    }

    public ShortList2(final int n) {
        this(true, n);
    }

    public ShortList2(final boolean ordered, final int n) {
        this.ordered = ordered;
        // The list starts empty with n slots of capacity.
        this.items = new short[n];
    }

    public ShortList2(final short[] array) {
        this(true, array, 0, array.length);
    }

    public ShortList2(final ShortList2 list) {
        this.ordered = list.ordered;
        this.size = list.size;
        // The copy's array is exactly size long, so the next add grows it; an empty source gives a
        // zero-length array.
        System.arraycopy(list.items, 0, this.items = new short[this.size], 0, this.size);
    }

    public ShortList2(final boolean ordered, final short[] source, final int n, final int n2) {
        this(ordered, n2);
        this.size = n2;
        // Copies n2 elements starting at source offset n, and the capacity is exactly n2.
        System.arraycopy(source, n, this.items, 0, this.size);
    }

    public final void add(final int n) {
        short[] items = this.items;
        if (this.size == items.length) {
            // Capacity grows to 1.75 times the size, with a minimum of 8. For example, 16 becomes
            // 28, and 0 becomes 8.
            final short[] items2 = new short[Math.max(8, (int)(this.size * 1.75f))];
            System.arraycopy(this.items, 0, items2, 0, Math.min(this.size, items2.length));
            items = (this.items = items2);
        }
        // The int argument is narrowed to short, so values outside the short range wrap around.
        items[this.size++] = (short)n;
    }

    public final void addShort(final short n) {
        short[] items = this.items;
        if (this.size == items.length) {
            final short[] items2 = new short[Math.max(8, (int)(this.size * 1.75f))];
            System.arraycopy(this.items, 0, items2, 0, Math.min(this.size, items2.length));
            items = (this.items = items2);
        }
        items[this.size++] = n;
    }

    public final short get(final int n) {
        // Only the upper bound is checked here; a negative index fails at the array access
        // instead.
        if (n < this.size) {
            return this.items[n];
        }
        throw new IndexOutOfBoundsException(TextUtil.joinParts("index can't be >= size: ", n, " >= ").append(this.size).toString());
    }

    @Override
    public final int hashCode() {
        if (!this.ordered) {
            return super.hashCode();
        }
        final short[] items = this.items;
        int i = 1;
        final int size = this.size;
        for (int j = 0; j < size; ++j) {
            // This is the same 31-based fold as Arrays.hashCode, but over only the first size
            // elements. Spare capacity therefore does not affect the hash.
            i = i * 31 + items[j];
        }
        return i;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // An unordered list is equal only to itself, which matches its identity hash.
        if (!this.ordered) {
            return false;
        }
        if (!(o instanceof ShortList2)) {
            return false;
        }
        final ShortList2 list = (ShortList2)o;
        if (!list.ordered) {
            return false;
        }
        final int size = this.size;
        if (size != list.size) {
            return false;
        }
        final short[] items = this.items;
        final short[] items2 = list.items;
        for (int i = 0; i < size; ++i) {
            if (items[i] != items2[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        }
        final TextBuilder textBuilder = new TextBuilder(32);
        textBuilder.appendChar('[');
        textBuilder.appendNumber(this.items[0]);
        for (int i = 1; i < this.size; ++i) {
            textBuilder.appendString(", ");
            textBuilder.appendNumber(this.items[i]);
        }
        textBuilder.appendChar(']');
        return textBuilder.toString();
    }

    public final void ensureCapacity(final int n) {
        if (n >= 0) {
            final int n2 = this.size + n;
            if (n2 > this.items.length) {
                // The new length is the largest of 8, the required total and 1.75 times the size.
                // For example, with size 10, capacity 10 and n = 5, the required total is 15 and
                // 1.75 × 10 is 17, so 17 slots are allocated.
                final short[] items = new short[Math.max(Math.max(8, n2), (int)(this.size * 1.75f))];
                System.arraycopy(this.items, 0, items, 0, Math.min(this.size, items.length));
                this.items = items;
            }
            return;
        }
        throw new IllegalArgumentException(Strings.concat("additionalCapacity must be >= 0: ", n));
    }
}
