package app.game;

/**
 * Menu action that places the chosen item in the owner's slot.
 */
public final class SortedItemDropTask implements Runnable {
    public final SortedItem task;
    public final InventoryPopulateTask owner;

    public SortedItemDropTask(InventoryPopulateTask owner, SortedItem task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        owner.panel.onDropped(task);
    }
}
