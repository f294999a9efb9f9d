package app.game;

/**
 * An ol element: its li items, numbered from start.
 */
public final class PriorityEvent extends EntityList {
    public final int start;

    public PriorityEvent(int start, StyleNode style) {
        super(style);
        this.start = start;
    }
}
