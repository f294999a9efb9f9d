/*
 * Iterates a ByteObjectMap in reverse, using the cursor stepping inherited from
 * BackwardBitIterator and returning the values2 entry at each position.
 */
package app.game;

import java.util.Iterator;

public final class ArrayIterator3 extends BackwardBitIterator
    implements Iterator
{

    public final ByteObjectMap array;

    public ArrayIterator3(ByteObjectMap tableobjectmap)
    {
        super(tableobjectmap);
        array = tableobjectmap;
    }

    public final Object next()
    {
        return nextValue();
    }

    public final Object nextValue()
    {
        // previous() must run first so that cursor names the slot to read.
        previous();
        return array.values2[cursor];
    }
}
