package app.game;

/**
 * The per-row button of the guild member table on mobile and headless builds: opens the row's
 * context menu at the button, as a click on the row does elsewhere.
 */
public final class RowButtonListener implements Runnable {
    public final RowAdapter adapter;
    public final QueueEntry entry;
    public final Button button;

    public RowButtonListener(RowAdapter adapter, QueueEntry entry, Button button) {
        this.adapter = adapter;
        this.entry = entry;
        this.button = button;
    }

    @Override
    public final void run() {
        this.adapter.context.showContextMenu(this.entry, this.button, this.button.x, this.button.y);
    }
}
