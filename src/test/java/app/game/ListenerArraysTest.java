package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ListenerArraysTest {

    @Test
    void runsEveryListenerInTheOrderAdded() {
        List<String> calls = new ArrayList<>();
        Runnable[] listeners = null;
        listeners = ListenerArrays.appendElement(listeners, () -> calls.add("a"), Runnable.class);
        listeners = ListenerArrays.appendElement(listeners, () -> calls.add("b"), Runnable.class);
        ListenerArrays.runAll(listeners);
        assertEquals(List.of("a", "b"), calls);
    }

    @Test
    void addingOrRemovingLeavesTheOldArrayAsItWas() {
        Runnable a = () -> { };
        Runnable b = () -> { };
        Runnable[] one = ListenerArrays.appendElement(null, a, Runnable.class);
        Runnable[] two = ListenerArrays.appendElement(one, b, Runnable.class);
        assertArrayEquals(new Runnable[] {a}, one);
        Runnable[] left = ListenerArrays.removeElement(two, a);
        assertArrayEquals(new Runnable[] {b}, left);
        assertArrayEquals(new Runnable[] {a, b}, two);
    }

    @Test
    void removingTheLastListenerGivesNullAndAnUnknownOneChangesNothing() {
        Runnable a = () -> { };
        Runnable[] one = ListenerArrays.appendElement(null, a, Runnable.class);
        assertSame(one, ListenerArrays.removeElement(one, (Runnable) () -> { }));
        assertNull(ListenerArrays.removeElement(one, a));
        ListenerArrays.runAll(null);
    }

    @Test
    void dispatchesTheClickKindToEachEnumListener() {
        List<Enum> seen = new ArrayList<>();
        EnumListener[] listeners = ListenerArrays.appendElement(null, seen::add, EnumListener.class);
        ListenerArrays.dispatchEvent(listeners, ClickType.DOUBLE_CLICK);
        assertEquals(List.of(ClickType.DOUBLE_CLICK), seen);
    }
}
