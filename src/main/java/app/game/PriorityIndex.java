/*
 * Pairs an index with a priority and sorts ascending by priority alone; the index never affects
 * the order.
 */
package app.game;

public final class PriorityIndex implements Comparable {

    public final int index;
    public final int priority;

    public PriorityIndex(int idx, int pri) {
        index    = idx;
        priority = pri;
    }

    @Override
    public final int compareTo(Object other) {
        PriorityIndex that = (PriorityIndex) other;
        return priority - that.priority;
    }
}
