/*
 * Maps element ids to callbacks in a chained hash table that starts with 16 buckets. Per-slot flag
 * bits decide whether a given event type fires the callback.
 */
package app.game;

/**
 * Links input events to their callbacks.
 */
public final class EventDispatcher2 {
    public EventSlot[] slots;
    public int count;

    public EventDispatcher2() {
        this.slots = new EventSlot[16];
    }

    /**
     * Returns true whenever a slot exists for the id, even when its flags keep the callback from
     * running. Returns false only when no slot matches.
     */
    public final boolean dispatch(final InputEvent event, final String elementId) {
        final EventSlot slot = (EventSlot) HashChainNode.find(this.slots, elementId);
        if (slot != null) {
            // Type 10 fires when flag 0x2 is set. Type 9 needs flag 0x1: a release always fires,
            // while a press fires only if flag 0x4 is also set. Every other case is consumed
            // without running the callback.
            if (event.type != 10 || (slot.flags & 0x2) == 0x0) {
                if (event.type != 9 || (slot.flags & 0x1) == 0x0) {
                    return true;
                }
                int n;
                if (event.type == 9 && event.pressed) {
                    n = 1;
                }
                else {
                    n = 0;
                }
                if (n != 0 && (slot.flags & 0x4) == 0x0) {
                    return true;
                }
            }
            slot.callback.run();
            return true;
        }
        return false;
    }

    public final void add(final String elementId, final Runnable callback, final int flags) {
        // The post-increment hands resize the count as it was before this slot is added.
        this.slots = (EventSlot[]) HashChainNode.resize(this.slots, this.count++);
        final EventSlot slot = new EventSlot(elementId, callback, flags);
        final EventSlot[] slots = this.slots;
        // The bucket is hash & (length - 1), which relies on a power-of-two table length such as
        // the initial 16.
        final int n = slot.hash & slots.length - 1;
        // New slots go at the head of their chain. Adding the same id twice keeps both slots.
        slot.next = slots[n];
        slots[n] = slot;
    }
}
