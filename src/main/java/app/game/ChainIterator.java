/*
 * Iterator over a LongObjectMap's values that is also its own Iterable, driven by the cursor
 * fields it inherits from HashSetIterator.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainIterator extends HashSetIterator implements Iterable<Object>, Iterator<Object> {
    public ChainIterator(LongObjectMap set) {
        super(set);
    }

    @Override
    public boolean hasNext() {
        // valid is checked on each call, and both hasNext and next throw GameRuntimeException when
        // it is false.
        if (this.valid) {
            return this.hasNextFlag;
        } else {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
    }

    @Override
    public Object next() {
        if (this.hasNextFlag) {
            if (this.valid) {
                // A nextIndex of -1 stands for the null-key entry, whose value is kept in
                // nullValue instead of the values array.
                Object element = (this.nextIndex == -1) ? this.set.nullValue : this.set.values[this.nextIndex];
                // The slot being returned is recorded in currentIndex before advanceToNext moves
                // nextIndex on.
                this.currentIndex = this.nextIndex;
                this.advanceToNext();
                return element;
            } else {
                throw new GameRuntimeException("#iterator() cannot be used nested.");
            }
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Iterator<Object> iterator() {
        // Returns this same object, so each for-each over it shares one cursor.
        return this;
    }
}
