package app.game;

/**
 * The click on a party member's held-item slot (WidgetPanel): opens the menu of the bag's items,
 * whose pick the slot takes as its new item (and whose extra button, while it holds one, takes it
 * off), as the other item slots' clicks do.
 */
public final class WidgetPanelListener implements Runnable {
    public final WidgetPanel panel;
    public final SlotTable table;

    public WidgetPanelListener(WidgetPanel panel, SlotTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public final void run() {
        // No filter of holdable items is in the tree: every item is offered.
        MenuManager2.showAtDefault(ItemMenus.buildMenuForItems(this.panel, null, this.panel.itemId > 0), this.panel);
    }
}
