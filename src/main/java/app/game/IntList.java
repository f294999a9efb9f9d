/*
 * A growable list of primitive ints, kept in an array with a separate size count, so slots past
 * size hold stale values. The ordered flag decides how removal works: ordered lists shift later
 * items left, and unordered ones move the last item into the gap. Only ordered lists compare and
 * hash by content; unordered lists use identity for both.
 */
package app.game;

public final class IntList {
    /**
     * Backing array; only the first size entries are live.
     */
    public int[] items;
    public int size;
    public boolean ordered;

    public IntList() {
        this(true, 16);
    }

    public IntList(int capacity) {
        this(true, capacity);
    }

    public IntList(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.items = new int[capacity];
    }

    /**
     * The copy's capacity equals the source's size, so the first add after copying grows the
     * array.
     */
    public IntList(IntList other) {
        this.ordered = other.ordered;
        int count = other.size;
        this.size = count;
        int[] copy = new int[count];
        this.items = copy;
        System.arraycopy(other.items, 0, copy, 0, count);
    }

    public IntList(int[] array) {
        this(true, array, 0, array.length);
    }

    public IntList(boolean ordered, int[] array, int offset, int count) {
        // Capacity equals count, so the copied range fills the new array exactly.
        this(ordered, count);
        this.size = count;
        System.arraycopy(array, offset, this.items, 0, count);
    }

    public final void add(int value) {
        int[] array = this.items;
        int count = this.size;
        if (count == array.length) {
            // New capacity is 1.75 times the old size but at least 8. A full list of 16 grows to
            // 28, and a full list of 0 grows to 8.
            int max = Math.max(8, (int) (count * 1.75f));
            array = new int[max];
            System.arraycopy(this.items, 0, array, 0, Math.min(this.size, max));
            this.items = array;
        }

        int index = this.size;
        this.size = index + 1;
        array[index] = value;
    }

    public final void addAll(IntList other) {
        // Items are added one at a time, so a large list can make the array grow several times.
        for (int i = 0; i < other.size; i++) {
            this.add(other.items[i]);
        }
    }

    public final void clear() {
        // Only size is reset; old values and capacity stay in the array.
        this.size = 0;
    }

    public final int get(int index) {
        // Only the upper bound is checked; a negative index reaches the array and throws
        // ArrayIndexOutOfBoundsException instead.
        if (index < this.size) {
            return this.items[index];
        }

        throw new IndexOutOfBoundsException(TextUtil.joinParts("index can't be >= size: ", index, " >= ").append(this.size).toString());
    }

    public final void set(int index, int value) {
        if (index < this.size) {
            this.items[index] = value;
            return;
        }

        throw new IndexOutOfBoundsException(TextUtil.joinParts("index can't be >= size: ", index, " >= ").append(this.size).toString());
    }

    public final int[] toArray() {
        int count = this.size;
        // Returns a new array trimmed to size, separate from the backing array.
        int[] array = new int[count];
        System.arraycopy(this.items, 0, array, 0, count);
        return array;
    }

    @Override
    public final int hashCode() {
        if (!this.ordered) {
            // Identity hashing agrees with equals, which treats an unordered list as equal only to
            // itself.
            return super.hashCode();
        }

        int[] array = this.items;
        int hash = 1;
        int count = this.size;
        for (int i = 0; i < count; i++) {
            // The same 31-based scheme as java.util.List: for [1, 2] the hash is (1*31 + 1)*31 + 2
            // = 994.
            hash = (hash * 31) + array[i];
        }

        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!this.ordered) {
            return false;
        }

        if (!(obj instanceof IntList)) {
            return false;
        }

        IntList intList = (IntList) obj;
        if (!intList.ordered) {
            return false;
        }

        // Only live entries are compared; capacity and stale slots past size are ignored.
        int count = this.size;
        if (count != intList.size) {
            return false;
        }

        int[] array = this.items;
        int[] otherArray = intList.items;
        for (int i = 0; i < count; i++) {
            if (array[i] != otherArray[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String toString() {
        // An empty list gives the brackets alone; otherwise the first item is written with no
        // leading separator.
        if (this.size != 0) {
            int[] array = this.items;
            TextBuilder textBuilder = new TextBuilder(32);
            textBuilder.appendChar('[');
            textBuilder.appendInt(array[0]);
            for (int i = 1; i < this.size; i++) {
                textBuilder.appendString(", ");
                textBuilder.appendInt(array[i]);
            }
            textBuilder.appendChar(']');
            return textBuilder.toString();
        }
        return "[]";
    }

    public final void removeAt(int index) {
        int count = this.size;
        if (index >= count) {
            throw new IndexOutOfBoundsException(TextUtil.joinParts("index can't be >= size: ", index, " >= ").append(this.size).toString());
        }

        int[] array = this.items;
        int removed = array[index];
        int last = count - 1;
        this.size = last;
        if (this.ordered) {
            // Shifts the tail left by one: removing index 1 from [5, 6, 7] copies one element and
            // leaves [5, 7].
            System.arraycopy(array, index + 1, array, index, last - index);
        } else {
            // Constant time but changes the order: removing index 0 from [5, 6, 7] leaves [7, 6].
            array[index] = array[last];
        }
    }
}
