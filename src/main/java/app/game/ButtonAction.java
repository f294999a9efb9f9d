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
        // The stack the button shows now: a reused button is rebound to another stack (ItemListDialog.buildItems).
        SortedItem item = ((SortedItemHolder) this.button).getValue();
        if (this.itemInfo != null) {
            this.itemInfo.showItem(item);
            return;
        }
        MenuManager2.showAtDefault(this.screen.buildContextMenu(item), this.button);
    }
}
