package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a LongObjectMap's entries. The one Entry it owns is refilled by every next(), and the
 * object returns itself from iterator(), so only one pass runs at a time.
 */
public final class EntryIterator2 extends HashSetIterator {
    public final Entry entry = new Entry();

    public EntryIterator2(LongObjectMap map) {
        super(map);
    }

    @Override
    public boolean hasNext() {
        if (!this.valid) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.hasNextFlag;
    }

    @Override
    public Entry next() {
        if (!this.hasNextFlag) {
            throw new NoSuchElementException();
        }
        if (!this.valid) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        // Index -1 is the null key, which the map keeps apart from its tables.
        if (this.nextIndex == -1) {
            this.entry.key = 0L;
            this.entry.value = this.set.nullValue;
        } else {
            this.entry.key = this.set.keys[this.nextIndex];
            this.entry.value = this.set.values[this.nextIndex];
        }
        this.currentIndex = this.nextIndex;
        this.advanceToNext();
        return this.entry;
    }

    @Override
    public Iterator<Object> iterator() {
        return this;
    }

    /** One key and its value. */
    public static final class Entry {
        public long key;
        public Object value;
    }
}
