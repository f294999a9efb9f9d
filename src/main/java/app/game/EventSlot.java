package app.game;

/**
 * EventDispatcher2's chain node: the callback bound to an element id and the flags that pick the
 * events it runs on (0x1 key type 9, 0x4 also when pressed, 0x2 type 10).
 */
public final class EventSlot extends HashChainNode {
    public final Runnable callback;
    public final int flags;

    public EventSlot(String elementId, Runnable callback, int flags) {
        super(elementId);
        this.callback = callback;
        this.flags = flags;
    }
}
