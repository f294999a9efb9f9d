/*
 * Checks ObjectList, built here through of with an ordered flag and the number 2. Removing by
 * index keeps order only when the list is ordered. removeValue matches either by identity or by
 * equals. addRange, removeFrom and truncate split a run of glyphs. iterator hands out reusable
 * iterators by turns, and an iterator's remove drops the item it last returned.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class ObjectListTest {

    private static ObjectList<String> of(boolean ordered, String... items) {
        ObjectList<String> list = new ObjectList<>(ordered, 2);
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    @Test
    void removingKeepsOrderOnlyWhenOrdered() {
        ObjectList<String> ordered = of(true, "a", "b", "c", "d");
        ordered.removeIndex(1);
        assertEquals("[a, c, d]", ordered.toString());

        ObjectList<String> unordered = of(false, "a", "b", "c", "d");
        unordered.removeIndex(1);
        // Unordered removal of index 1 moves the last item, d, into the gap instead of shifting c
        // and d down.
        assertEquals("[a, d, c]", unordered.toString());
    }

    @Test
    void removeValueComparesByIdentityOrByEquals() {
        String copy = new String("b");
        ObjectList<String> list = of(true, "a", "b");
        // copy equals "b" but is a different object from the literal in the list, so the identity
        // search (true) misses and the equals search (false) finds and removes it.
        assertFalse(list.removeValue(copy, true));
        assertTrue(list.removeValue(copy, false));
        assertEquals("[a]", list.toString());
    }

    @Test
    void glyphRunsSplitWithAddRangeAndRemoveFrom() {
        // TextLayout wraps a run this way: the first glyphs move to a new run and the moved ones,
        // with the space after them, leave the old run.
        ObjectList<String> run = of(true, "h", "i", " ", "y", "o");
        ObjectList<String> first = new ObjectList<>();
        first.addRange(run, 0, 2);
        // removeFrom(2) drops items 0 through 2 (h, i and the space), leaving [y, o].
        run.removeFrom(2);
        assertEquals("[h, i]", first.toString());
        assertEquals("[y, o]", run.toString());
        // truncate(1) keeps only the first item.
        run.truncate(1);
        assertEquals("[y]", run.toString());
    }

    @Test
    void iteratorsAreHandedOutByTurnsAndRefuseNestedReuse() {
        ObjectList<String> list = of(true, "a", "b");
        Iterator<String> outer = list.iterator();
        // Two iterators come back by turns: inner is a second object, and the third call returns
        // outer again, which makes inner unusable.
        Iterator<String> inner = list.iterator();
        assertEquals("a", inner.next());
        Iterator<String> third = list.iterator();
        assertEquals("a", third.next());
        // The third call reuses the outer iterator and retires the inner one.
        assertThrows(GameRuntimeException.class, inner::hasNext);
        assertEquals(outer, third);
    }

    @Test
    void iteratorRemoveDropsTheLastReturnedItem() {
        ObjectList<String> list = of(true, "a", "b", "c");
        Iterator<String> it = list.iterator();
        it.next();
        it.next();
        // After two next calls, remove drops b and the iterator goes on to c.
        it.remove();
        assertEquals("c", it.next());
        assertEquals("[a, c]", list.toString());
    }
}
