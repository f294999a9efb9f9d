/*
 * Item slot for a cosmetic preview screen. A dropped item sets the slot's icon, stores the stack
 * quantity separately and pushes the item to the avatar renderer. It then fires the update
 * listeners of one enabled preview button. setItem() always zeroes quantity, so callers that need
 * a quantity set it after calling setItem().
 */
package app.game;

public final class ItemSlot8 extends ItemSlot13 {
    public Widget primaryWidget;
    public Widget secondaryWidget;
    public int quantity;
    public Button[] buttons;
    public AvatarRenderer renderer;

    public ItemSlot8(AvatarRenderer renderer, Button[] buttons) {
        // The slot starts empty, with a zero item id, type and count.
        super((short) 0, 0, (short) 0, (short) 0, true);
        this.quantity = 0;
        this.renderer = renderer;
        this.primaryWidget = null;
        this.secondaryWidget = null;
        this.buttons = buttons;
        this.iconPaddingX = 8;
        this.iconPaddingY = 6;
        this.setStyle("item-slot");
        // Drops onto this slot are routed through a CosmeticMenuBuilder that holds a reference
        // back to the slot.
        this.setDropCallback(new CosmeticMenuBuilder(this));
    }

    @Override
    public void setItem(byte itemId, short itemType, short count) {
        // Any new item, including an empty one, resets the stored quantity and makes the primary
        // widget visible again.
        this.quantity = 0;
        if (this.primaryWidget != null) {
            this.primaryWidget.setVisible(true);
        }
        Console.instance.refresh();
        super.setItem(itemId, itemType, count);
    }

    @Override
    public void onDropped(SortedItem item) {
        if (item != null) {
            if (item.key == null) {
                return;
            }
            // Only items whose owner reports hidden are accepted; any other drop shows a looked-up
            // message and leaves the slot unchanged.
            if (item.key.owner != null && item.key.owner.isHidden()) {
                // The secondary widget and this slot are hidden only when a secondary widget
                // exists.
                if (this.secondaryWidget != null) {
                    this.secondaryWidget.setVisible(false);
                    this.setVisible(false);
                }
                this.setItem(item.info.palette, item.info.itemId, (short) 1);
                // Quantity is assigned after setItem() because setItem() resets it to 0.
                this.quantity = item.info.quantity;
                this.renderer.setItemPreview(item.key.owner.spriteId, item.info.palette, item.key.owner.part);
                if (this.buttons != null && this.buttons.length > 0) {
                    // try a bounded number of random picks for an enabled button
                    for (int i = 0; i < 20000; i++) {
                        // Picks run with replacement, so an enabled button may take several tries
                        // to hit. If no pick lands on one within the limit, no listeners run.
                        Button b = this.buttons[RandomUtil.nextInt(this.buttons.length)];
                        if (b.enabled) {
                            ListenerArrays.runAll(b.model.updateListeners);
                            return;
                        }
                    }
                }
            } else {
                Game2.session.showMessage(Strings2.lookup(8503));
            }
        } else {
            // A null drop clears the slot back to the empty item.
            this.setItem((byte) 0, (short) 0, (short) 0);
            this.quantity = 0;
        }
    }

    @Override
    public void applyThemeMinSize(Renderable2 widget) {
        super.applyThemeMinSize(widget);
        // The theme minimum is raised to at least 42 in each direction; for example a theme
        // minimum of 30x50 becomes 42x50.
        setMinSize(Math.max(42, this.getMinWidth()), Math.max(42, this.getMinHeight()));
    }

}
