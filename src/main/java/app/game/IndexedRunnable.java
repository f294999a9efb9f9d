package app.game;

/**
 * Run after the bag's lists are rebuilt (InventoryScreen): puts one category's list back at the
 * scroll position it had before.
 */
public final class IndexedRunnable implements Runnable {
    public final InventoryScreen screen;
    public final ItemCategory category;
    /** The scroll positions of every list, by category sort index. */
    public final int[] positions;

    public IndexedRunnable(InventoryScreen screen, ItemCategory category, int[] positions) {
        this.screen = screen;
        this.category = category;
        this.positions = positions;
    }

    @Override
    public final void run() {
        this.screen.categoryPages[this.category.sortIndex].sortButtonState.setScrollY(this.positions[this.category.sortIndex]);
    }
}
