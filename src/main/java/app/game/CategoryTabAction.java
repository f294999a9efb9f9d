package app.game;

/** A bag tab was chosen: its category becomes the selected one, with the title and sub-panels reset. */
public final class CategoryTabAction implements Runnable {
    public final InventoryScreen screen;
    public final ItemCategory category;

    public CategoryTabAction(InventoryScreen screen, ItemCategory category) {
        this.screen = screen;
        this.category = category;
    }

    @Override
    public final void run() {
        this.screen.selectedCategory = this.category;
        this.screen.flush();
    }
}
