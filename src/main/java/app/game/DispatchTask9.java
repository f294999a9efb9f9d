package app.game;

/**
 * Deferred step that queues one item on the owner's pending list when run.
 */
public final class DispatchTask9 implements Runnable {
    public final SortedItem task;
    public final InventoryPopulateTask owner;

    public DispatchTask9(InventoryPopulateTask owner, SortedItem task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        owner.pending.add(task);
    }
}
