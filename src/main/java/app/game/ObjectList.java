/*
 * Keeps items in the first size slots of a backing array, growing it by a factor of 1.75 (to at
 * least 8) whenever an add or range copy would overflow it. The ordered flag picks how removals
 * close gaps: shifting the tail down, or moving last items into the gap, which is cheaper but
 * changes the order. Removed and cleared slots are set to null so the array keeps no references
 * past size. Lookups by value go through indexOf, which callers can make compare by identity.
 */
package app.game;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Resizable array of objects. Ordered lists keep their order on removal; unordered ones fill the
 * gap with the last item. iterator() hands out one of two reusable iterators.
 */
public class ObjectList<T> implements Iterable<T> {
    /**
     * Only items[0] to items[size - 1] are live; later slots are null or unused.
     */
    public T[] items;
    public int size;
    public boolean ordered;
    /**
     * Created on the first iterator() call and kept for later calls.
     */
    public ObjectListView iterable;

    public ObjectList() {
        this(true, 16);
    }

    public ObjectList(int capacity) {
        this(true, capacity);
    }

    @SuppressWarnings("unchecked")
    public ObjectList(boolean ordered, int capacity) {
        this.ordered = ordered;
        // The array's runtime type is Object[]; resize copies the component type, so it stays
        // Object[] after growth.
        this.items = (T[]) new Object[capacity];
    }

    @SuppressWarnings("unchecked")
    public ObjectList(ObjectList<? extends T> other) {
        // Capacity is exactly other.size, so copying an empty list gives a zero-length array,
        // which the next add grows to 8.
        this(other.ordered, other.size);
        this.size = other.size;
        System.arraycopy(other.items, 0, this.items, 0, this.size);
    }

    public void add(T value) {
        if (this.size == this.items.length) {
            // E.g. a full list of 16 grows to 28, and a full list of 0 or 4 items grows to 8.
            resize(Math.max(8, (int) (this.size * 1.75F)));
        }
        this.items[this.size++] = value;
    }

    public void addAll(ObjectList<? extends T> other) {
        addRange(other, 0, other.size);
    }

    /** Appends count items of other, starting at start. */
    public void addRange(ObjectList<? extends T> other, int start, int count) {
        // Only the upper end of the range is checked here; a negative start or count reaches
        // System.arraycopy, which throws.
        if (start + count > other.size) {
            throw new IllegalArgumentException("start + count must be <= size: " + start + " + " + count + " <= " + other.size);
        }
        int needed = this.size + count;
        if (needed > this.items.length) {
            // Grows to the larger of what is needed (at least 8) and the usual 1.75 step, so one
            // range copy needs one resize at most.
            resize(Math.max(Math.max(8, needed), (int) (this.size * 1.75F)));
        }
        System.arraycopy(other.items, start, this.items, this.size, count);
        this.size = needed;
    }

    public T get(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        return this.items[index];
    }

    public void set(int index, T value) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        this.items[index] = value;
    }

    /** Compares by == when identity is true, else by equals. */
    public int indexOf(T value, boolean identity) {
        T[] items = this.items;
        for (int i = 0, n = this.size; i < n; i++) {
            // A null value is always compared by ==, so equals is never called on null.
            if (identity || value == null ? items[i] == value : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(T value) {
        return indexOf(value, false) != -1;
    }

    public boolean remove(T value, boolean identity) { return removeValue(value, identity); }

    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index == -1) {
            return false;
        }
        removeIndex(index);
        return true;
    }

    public T removeIndex(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        T[] items = this.items;
        T value = items[index];
        this.size--;
        if (this.ordered) {
            // Ordered removal shifts the tail down one place, a copy of size - index items.
            System.arraycopy(items, index + 1, items, index, this.size - index);
        } else {
            // After the decrement items[size] is the old last item, which moves into the gap.
            items[index] = items[this.size];
        }
        // The vacated last slot is nulled in both cases.
        items[this.size] = null;
        return value;
    }

    /** Removes the items from 0 to end, inclusive. */
    public void removeFrom(int end) {
        // count is how many leading items go.
        int count = end + 1;
        if (end >= this.size) {
            throw new IndexOutOfBoundsException("end can't be >= size: " + end + " >= " + this.size);
        }
        T[] items = this.items;
        int lastIndex = this.size - count;
        if (this.ordered) {
            System.arraycopy(items, count, items, 0, lastIndex);
        } else {
            // The last min(count, lastIndex) items move to the front; e.g. size 10 and end 2 give
            // count 3 and lastIndex 7, so items 7 to 9 fill slots 0 to 2 and items 3 to 6 stay in
            // place.
            System.arraycopy(items, Math.max(lastIndex, count), items, 0, this.size - Math.max(lastIndex, count));
        }
        // In either branch the slots from the new size on are cleared.
        Arrays.fill(items, lastIndex, this.size, null);
        this.size = lastIndex;
    }

    /** Removes every item of other found here (compared with equals), once per occurrence in other. */
    public boolean removeAll(ObjectList<? extends T> other) {
        int startSize = this.size;
        for (int i = 0, n = other.size; i < n; i++) {
            // Each lookup takes the first match, so an item listed twice in other removes two
            // occurrences here.
            int index = indexOf(other.items[i], false);
            if (index != -1) {
                removeIndex(index);
            }
        }
        // True when at least one item was removed.
        return this.size != startSize;
    }

    public T pop() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        T value = this.items[--this.size];
        this.items[this.size] = null;
        return value;
    }

    public T peek() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return this.items[this.size - 1];
    }

    public T first() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return this.items[0];
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public void clear() {
        // Only live slots need clearing; the array keeps its length.
        Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }

    /** Drops the items from newSize on; does nothing if the list is not longer than that. */
    public void truncate(int newSize) {
        if (this.size <= newSize) {
            return;
        }
        Arrays.fill(this.items, newSize, this.size, null);
        this.size = newSize;
    }

    /** Grows the backing array so that additionalCapacity more items fit. */
    public T[] ensureCapacity(int additionalCapacity) {
        int needed = this.size + additionalCapacity;
        if (needed > this.items.length) {
            resize(Math.max(Math.max(8, needed), (int) (this.size * 1.75F)));
        }
        return this.items;
    }

    @SuppressWarnings("unchecked")
    public T[] resize(int newSize) {
        // Built from the current array's component type so the new array has the same runtime
        // type; items past newSize are not copied.
        T[] newItems = (T[]) java.lang.reflect.Array.newInstance(this.items.getClass().getComponentType(), newSize);
        System.arraycopy(this.items, 0, newItems, 0, Math.min(this.size, newItems.length));
        this.items = newItems;
        return newItems;
    }

    @SuppressWarnings("unchecked")
    public void sort(Comparator<? super T> comparator) {
        // Sorts only the live range, so the null tail never reaches the comparator.
        Arrays.sort(this.items, 0, this.size, comparator);
    }

    @SuppressWarnings("unchecked")
    public <V> V[] toArray(Class<V> type) {
        // type must accept every item's class, or System.arraycopy throws ArrayStoreException.
        V[] result = (V[]) java.lang.reflect.Array.newInstance(type, this.size);
        System.arraycopy(this.items, 0, result, 0, this.size);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public EntryIterator3<T> iterator() {
        if (this.iterable == null) {
            this.iterable = new ObjectListView(this);
        }
        return this.iterable.iterator();
    }

    @Override
    public String toString() {
        if (this.size == 0) {
            return "[]";
        }
        StringBuilder buffer = new StringBuilder(32);
        // The first item goes in before the loop so separators fall only between items.
        buffer.append('[').append(this.items[0]);
        for (int i = 1; i < this.size; i++) {
            buffer.append(", ").append(this.items[i]);
        }
        return buffer.append(']').toString();
    }
}
