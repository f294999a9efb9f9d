package app.game;

/**
 * The item panel's hotbar button (InventoryItemInfo): opens the menu of the nine hotbar slots at
 * the button; a pick puts the item in that slot (SlotRefreshTask), as the bag's context menu does.
 */
public final class ItemFinishRunner implements Runnable {
    public final InventoryItemInfo owner;
    public final SortedItem item;

    public ItemFinishRunner(InventoryItemInfo owner, SortedItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        final ConditionalLayer menu = new ConditionalLayer(Strings2.getString(1412));
        // Labels show 1 to 9, while each task receives the zero-based index 0 to 8.
        for (int i = 0; i < 9; ++i) {
            final ButtonComponent option = new ButtonComponent(Strings2.format(1413, new String[] {TextUtil.appendPadded(i + 1, new StringBuilder(), "").toString()}));
            option.action = new SlotRefreshTask(this.item, i);
            menu.items.add(option);
        }
        final Widget anchor = this.owner.tertiaryButton;
        MenuManager2.showAt(menu, this.owner, anchor.x, anchor.y);
    }
}
