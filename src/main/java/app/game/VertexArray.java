package app.game;

import java.util.Arrays;

/** Resizable list of floats (vertex data, glyph advances). */
public final class VertexArray {
    public float[] items;
    public int size;
    public boolean ordered;

    public VertexArray() {
        this(16);
    }

    public VertexArray(int capacity) {
        this.ordered = true;
        this.items = new float[capacity];
    }

    /** Appends count floats of array, starting at offset. */
    public final void copyFrom(int offset, int count, float[] array) {
        int needed = this.size + count;
        if (needed > this.items.length) {
            resize(Math.max(Math.max(8, needed), (int) (this.size * 1.75F)));
        }
        System.arraycopy(array, offset, this.items, this.size, count);
        this.size = needed;
    }

    public final void add(float value) {
        if (this.size == this.items.length) {
            resize(Math.max(8, (int) (this.size * 1.75F)));
        }
        this.items[this.size++] = value;
    }

    /** Drops the floats from newSize on; does nothing if the list is not longer than that. */
    public final void truncate(int newSize) {
        if (this.size > newSize) {
            this.size = newSize;
        }
    }

    public final float[] resize(int newSize) {
        this.items = Arrays.copyOf(this.items, newSize);
        return this.items;
    }
}
