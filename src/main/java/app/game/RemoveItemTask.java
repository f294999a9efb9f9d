package app.game;

/** Removes the record at an index from the staff player window's item list on the UI thread. */
public final class RemoveItemTask implements Runnable {
    public final ItemListPanel panel;
    public final int index;

    public RemoveItemTask(ItemListPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public final void run() {
        this.panel.items.remove(this.index);
        this.panel.refresh();
    }
}
