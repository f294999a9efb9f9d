/*
 * Listener that, given an index, puts the source's palette and item id into the owner at that
 * index, narrowed to short, and stores the source's uid as the owner's last slot index. run does
 * nothing.
 */
package app.game;

public final class ValueListener implements Listener2 {
    public final ItemSlot7 owner;
    public final SortedItem source;

    public ValueListener(ItemSlot7 owner, SortedItem source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onIndex(int index) {
        this.owner.setItem(this.source.info.palette, this.source.info.itemId, (short) index);
        this.owner.lastSlotIndex = this.source.info.uid;
    }

    @Override
    public final void run() {
    }
}
