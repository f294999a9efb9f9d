package app.game;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of ActiveEntry events; poll returns null once it is empty, so check
 * hasPending first.
 */
public final class EventQueue {
    public final ArrayDeque events = new ArrayDeque();

    public EventQueue() {

    }

    public final void add(ActiveEntry event) {
        events.add(event);
    }

    public final boolean hasPending() {
        return !events.isEmpty();
    }

    public final ActiveEntry poll() {
        return (ActiveEntry) events.poll();
    }
}
