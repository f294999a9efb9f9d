/*
 * Walks an OrderedHashMap's keys by position in its order list. init rewinds the cursor. next
 * returns the key at index and moves on. remove deletes the key just returned and steps index back
 * to that position.
 */
package app.game;

import java.util.NoSuchElementException;

/** Yields an OrderedHashMap's keys in insertion order. */
public final class EntryCursor extends ArrayIter {
    /**
     * The map's order list, taken once at construction.
     */
    public ObjectList items;

    public EntryCursor(OrderedHashMap map) {
        super(map);
        this.items = map.order;
    }

    @Override
    public final void init() {
        this.lastIndex = -1;
        this.index = 0;
        // An empty map starts with hasNext false, so next throws at once.
        this.hasNext = this.table.size > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        // A cursor whose started flag is off refuses to yield keys.
        if (!this.started) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        Object key = this.items.get(this.index);
        this.lastIndex = this.index;
        this.index++;
        // With size 3, the third call leaves index at 3 and hasNext false.
        this.hasNext = this.index < this.table.size;
        return key;
    }

    @Override
    public final void remove() {
        if (this.lastIndex < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        ((OrderedHashMap) this.table).removeAt(this.lastIndex);
        this.index = this.lastIndex;
        // Clearing lastIndex means a second remove needs another next first.
        this.lastIndex = -1;
    }
}
