package app.game;

/** Adds a record to the staff player window's item list on the UI thread. */
public final class AddItemTask implements Runnable {
    public final ItemListPanel panel;
    public final ItemRecord2 record;

    public AddItemTask(ItemListPanel panel, ItemRecord2 record) {
        this.panel = panel;
        this.record = record;
    }

    @Override
    public final void run() {
        this.panel.items.add(this.record);
        this.panel.refresh();
    }
}
