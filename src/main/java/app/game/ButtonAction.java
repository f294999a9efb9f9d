package app.game;

/**
 * A click on an item button of the bag: on a touch build the item goes to the bar below the
 * list (the bar exists only there); otherwise the item's context menu opens at the button.
 */
public final class ButtonAction implements Runnable {
    public final Widget button;
    public final InventoryItemInfo itemInfo;
    public final SortedItem item;
    public final InventoryScreen screen;

    public ButtonAction(Widget button, InventoryItemInfo itemInfo, SortedItem item, InventoryScreen screen) {
        this.button = button;
        this.itemInfo = itemInfo;
        this.item = item;
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (this.itemInfo != null) {
            this.itemInfo.showItem(this.item);
            return;
        }
        MenuManager2.showAtDefault(this.screen.buildContextMenu(this.item), this.button);
    }
}
