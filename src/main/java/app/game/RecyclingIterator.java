/*
 * Walks an ordered map by position in its key order list. Each call refills one reused entry
 * object, so a Pair kept across calls shows the latest values.
 */
package app.game;

import java.util.NoSuchElementException;

public final class RecyclingIterator extends EntryIterator {

    public ObjectList items;

    public RecyclingIterator(OrderedHashMap map) {
        super(map);
        this.items = map.order;
    }

    /**
     * An empty map starts with hasNext false, so the first next throws.
     */
    @Override
    public final void init()
    {
        lastIndex = -1;
        index = 0;
        hasNext = table.size > 0;
    }


    @Override
    public final Pair next()
    {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        if (!started) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }

        // lastIndex records the position just returned, which lets remove check that next ran.
        lastIndex = index;
        entry.key = items.get(index);
        entry.value = table.get(entry.key);
        index++;
        hasNext = index < table.size;
        return entry;
    }


    @Override
    public final void remove()
    {
        if (lastIndex < 0)
            {
                throw new IllegalStateException("next must be called before remove.");
            }
            // index steps back one so the next call reads the same position again. lastIndex is
            // reset so remove cannot run twice for one next.
            table.remove(entry.key);
            index--;
            lastIndex = -1;
    }
}
