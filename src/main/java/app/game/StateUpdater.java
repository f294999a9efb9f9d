/*
 * Listener that, on each index callback, loads the source item's palette and id into the sink slot
 * and copies its uid.
 */
package app.game;

public final class StateUpdater implements Listener2
{
    public final ItemSlot5 sink;
    public final SortedItem source;

    public StateUpdater(final ItemSlot5 sink, final SortedItem source) {
        this.sink = sink;
        this.source = source;
    }

    @Override
    public final void onIndex(final int n) {
        // The (short) cast keeps the low 16 bits, so 70000 becomes 4464.
        this.sink.setItem(this.source.info.palette, this.source.info.itemId, (short)n);
        this.sink.slotCount = this.source.info.uid;
    }

    @Override
    public final void run() {
    }
}
