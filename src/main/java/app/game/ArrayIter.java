/*
 * Iterates over the keys stored in an ObjectHashMap's table, using the cursor fields inherited
 * from HashIterator: next reads the key at the current index, records that slot as lastIndex, then
 * calls advance to move to the following entry. Both hasNext and next throw a GameRuntimeException
 * unless the inherited started flag is set. toList and collectInto drain whatever keys remain into
 * a list.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIter extends HashIterator {
    public ArrayIter(ObjectHashMap map) {
        super(map);
    }

	@Override
    public final boolean hasNext() {
        if (started) {
            return hasNext;
        }
        throw new GameRuntimeException("#iterator() cannot be used nested.");
    }

    @Override
    public Object next() {
        if (hasNext) {
            if (started) {
                Object v = table.keys[index];
                lastIndex = index;
                advance();
                return v;
            }
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        throw new NoSuchElementException();
    }

    public final ArrayIter self() {
        return this;
    }

	@Override
	public final Iterator iterator() { return this; }

    public ObjectList toList() {
        // The new list is sized from table.size, but only the keys not yet consumed are added.
        return collectInto(new ObjectList(true, table.size));
    }

    public ObjectList collectInto(ObjectList array) {
        while (hasNext) {
            array.add(next());
        }
        return array;
    }

}
