/*
 * Checks StyleSet2's build and merge. build passes the builder's pending sets on and returns a new
 * cleared set tied to the same builder. merge copies only the fields the other set has set.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StyleSet2Test {

    @Test
    void buildFlushesThePendingSetsAndHandsBackAFreshClearedSetFromTheFactory() {
        DefaultBase builder = new DefaultBase();
        StyleSet2 style = new StyleSet2();
        style.builder = builder;
        style.reset();
        StyleSet2 waiting = new StyleSet2();
        // A set left waiting in pending lets the test see build move it into the builder's sets
        // list.
        builder.pending.add(waiting);

        StyleSet2 built = style.build();

        assertNotSame(style, built);
        assertSame(builder, built.builder, "the factory ties the new set to its builder");
        assertSame(built, builder.built);
        assertTrue(builder.pending.isEmpty());
        assertSame(waiting, builder.sets.get(0));
        assertNull(built.left);
        assertNull(built.weight);
    }

    @Test
    void mergeTakesOnlyTheFieldsThatAreSet() {
        StyleSet2 base = new StyleSet2();
        // After reset, left holds ServiceHub.secondaryFactory, and since other leaves left null,
        // merge must keep it.
        base.reset();
        StyleSet2 other = new StyleSet2();
        other.weight = 2f;

        base.merge(other);

        assertEquals(2f, base.weight);
        assertSame(ServiceHub.secondaryFactory, base.left, "an unset field keeps its value");
    }
}
