package app.game;

/** The item a use dialog is about (ItemUseDialog): its icon with the stack count, and its name. */
public final class ItemInfoPanel extends Panel {
    public final ItemSlotView icon = new ItemSlotView();
    public final TextLabel2 name = new TextLabel2();

    public ItemInfoPanel() {
        this.icon.disableDrag();
        this.setHorizontalGroup(this.createSequentialGroup(this.icon, this.name));
        this.setVerticalGroup(this.createParallelGroup(this.icon, this.name));
    }

    public final void setItem(SortedItem item) {
        this.icon.setItem(item.info.palette, item.info.itemId, item.info.quantity);
        this.name.setText(item.getTitle());
    }
}
