/*
 * Fixed-size item slot inside a dialog that accepts dropped items. onDropped checks the item,
 * clamps the amount and then either fills the slot directly or opens a ConfirmDialog3 whose
 * ValueUpdater finishes the drop. lastAmount tracks the quantity the dropped stack held and is
 * zeroed by every setItem call. Most paths end by dismissing the parent's item menu.
 */
package app.game;

public final class ItemSlotWidget extends ItemSlot13 {

    public final SeedPlantDialog3 parentPanel;
    public int lastAmount = 0;

    public ItemSlotWidget(SeedPlantDialog3 itemPanel2) {
        super((short) 0, 0, (short) 0, (short) 0, true);
        parentPanel = itemPanel2;

        if (Game2.isMobileOrHeadless()) {
            iconPaddingX = 25;
            iconPaddingY = 25;
            enlargeLabel();
        } else {
            iconPaddingX = 12;
            iconPaddingY = 6;
        }
        setName("item-slot");
    }

    @Override
    public final void setItem(byte slotType, short itemId, short quantity) {
        lastAmount = 0;
        super.setItem(slotType, itemId, quantity);
    }

    @Override
    public final void onDropped(SortedItem holder) {
        if (holder != null) {
            Item gu = holder.key;
            // A stack without an item returns at once and leaves the item menu open.
            if (gu == null) {
                return;
            }
            
            if (!gu.hasExtraData()) {
                Game2.session.sendMessage(Strings2.getText(8555));
                MenuManager m = parentPanel.itemMenu;
                if (m != null) {
                    m.dismiss();
                }
                return;
            } else {
                short am = holder.info.quantity;
                ItemStack target = parentPanel.item.info;
                short a = target.itemId;
                short held;

                // Clamps the amount. On item 1028 it cannot exceed the target's quantity, and it
                // never exceeds 99: dropping 150 on a 1028 target holding 40 gives 40.
                if (a == 1028 && am > (held = target.quantity)) {
                    am = held;
                } else if (a == 1029) {
                    am = (short) Math.min(am, 99);
                }

                if (am > 99) {
                    am = 99;
                }

                // An amount above one is asked for in a dialog; if such a dialog is already open,
                // it is focused instead of a second one being opened.
                if (am > 1) {
                    ConfirmDialog3 open = (ConfirmDialog3) WindowRegistry.findWindow(Console.instance, ConfirmDialog3.class);
                    if (open != null) {
                        FocusManager.requestFocus(open);
                        MenuManager m = parentPanel.itemMenu;
                        if (m != null) {
                            m.dismiss();
                        }
                        return;
                    }
                    String message = Strings2.format(8554, new String[] {Strings2.getText(gu.nameIndex)});
                    ConfirmDialog3 cd = new ConfirmDialog3(message, am, new ValueUpdater(this, holder), this);
                    Console c = Console.instance;
                    c.addChild(cd, c.getContentBounds());
                    
                } else {
                    short d = holder.info.itemId;
                    setItem(holder.info.palette, d, am);
                    // Assigned after setItem because setItem resets lastAmount to 0; it keeps the
                    // dropped stack's full quantity, not the clamped amount.
                    lastAmount = holder.info.quantity;
                }
            }
        } else {
            setItem((byte) 0, (short) 0, (short) 0);
            lastAmount = 0;
        }
        MenuManager m = parentPanel.itemMenu;
        if (m != null) {
            m.dismiss();
        }
    }

    @Override
    public final void applyThemeMinSize(Renderable2 r) {
        layoutChildren();
    }

    /**
     * Size, minimum and maximum are set equal, so layout cannot stretch or shrink the slot.
     */
    @Override
    public final void layoutChildren() {
        if (Game2.isMobileOrHeadless()) {
            setSize(100, 100);
            setMinSize(100, 100);
            setMaxSize(100, 100);
        } else {
            setSize(48, 48);
            setMinSize(48, 48);
            setMaxSize(48, 48);
        }
    }
}
