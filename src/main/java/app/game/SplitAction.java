package app.game;

/** The split dialog's answer: the chosen count goes on to the quantity prompt. */
public final class SplitAction implements Listener2 {
    public final InventoryScreen screen;
    public final SortedItem item;

    public SplitAction(InventoryScreen screen, SortedItem item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void onIndex(int index) {
        this.screen.promptQuantity(this.item, (byte) index);
    }
}
