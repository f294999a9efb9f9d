package app.game;

/** A choice of the cosmetic menu: drops the chosen item onto the slot the menu was opened for. */
public final class NodeCallbackTask implements Runnable {
    public final ItemSlot8 slot;
    public final SortedItem item;

    public NodeCallbackTask(ItemSlot8 slot, SortedItem item) {
        this.slot = slot;
        this.item = item;
    }

    @Override
    public final void run() {
        this.slot.onDropped(this.item);
    }
}
