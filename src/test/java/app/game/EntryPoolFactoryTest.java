/*
 * Checks that a freed entry is the object the pool hands out next, with every field the test set
 * cleared: the four references null, the params name empty, its value null and its three numbers
 * summing to zero.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class EntryPoolFactoryTest {

    @Test
    void aFreedEntryIsHandedOutAgainEmpty() {
        EntryPoolFactory pool = new EntryPoolFactory();
        PooledEntry entry = (PooledEntry) pool.obtain();
        entry.source = "in";
        entry.sink = "out";
        entry.callback = "done";
        entry.listener = "heard";
        entry.params.reset("name", "value", 1, 2, 3);
        pool.free(entry);

        PooledEntry again = (PooledEntry) pool.obtain();
        // assertSame proves the freed object was reused, so the checks below test what free did to
        // it.
        assertSame(entry, again);
        assertNull(again.source);
        assertNull(again.sink);
        assertNull(again.callback);
        assertNull(again.listener);
        assertEquals("", again.params.name);
        assertNull(again.params.value);
        assertEquals(0, again.params.first + again.params.second + again.params.third);
    }
}
