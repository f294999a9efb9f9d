package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an ObjectList. ObjectListView hands out two of them by turns; inUse is false on
 * the one handed out before, so using it again (nested iteration) throws.
 */
public class EntryIterator3<T> implements Iterator<T>, Iterable<T> {
    public final ObjectList<T> list;
    public final boolean allowRemove;
    public int index;
    public boolean inUse = true;

    public EntryIterator3(ObjectList<T> list, boolean allowRemove) {
        this.list = list;
        this.allowRemove = allowRemove;
    }

    @Override
    public boolean hasNext() {
        if (!this.inUse) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.index < this.list.size;
    }

    @Override
    public T next() {
        if (this.index >= this.list.size) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        if (!this.inUse) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.list.items[this.index++];
    }

    @Override
    public void remove() {
        if (!this.allowRemove) {
            throw new GameRuntimeException("Remove not allowed.");
        }
        this.index--;
        this.list.removeIndex(this.index);
    }

    @Override
    public Iterator<T> iterator() {
        return this;
    }
}
