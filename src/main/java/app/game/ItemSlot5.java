/*
 * An inventory slot that shows an item and keeps a separate slotCount. On mobile or headless
 * builds it uses larger padding, a doubled icon and a 300x100 size. Elsewhere it is 48x48.
 * Dropping a stack with more than one item opens a quantity dialog. A single item is set directly,
 * and a null drop clears the slot.
 */
package app.game;

/**
 * Slot showing an item and its stack size.
 */
public final class ItemSlot5 extends ItemSlot13 {

    /**
     * Holds the dropped stack's uid. It is reset to 0 by every setItem call and whenever the slot
     * is cleared.
     */
    public int slotCount = 0;

    public ItemSlot5() {
        super((short) 0, 0, (short) 0, (short) 0, true);
        // The style and padding are picked once, at construction.
        if (Game2.isMobileOrHeadless()) {
            iconPaddingX = 25;
            iconPaddingY = 25;
            getIcon().setScale(2f);
            setStyle("itemplate");
        } else {
            iconPaddingX = 12;
            iconPaddingY = 6;
            setStyle("item-slot");
        }
    }

    @Override
    public void setItem(byte slot, short itemId, short count) {
        // Clears slotCount on every setItem. onDropped therefore sets it only after calling setItem.
        slotCount = 0;
        super.setItem(slot, itemId, count);
    }

    @Override
    public final void onDropped(SortedItem mc) {
        final Item item;
        if (mc != null) {
            item = mc.key;
            // A sorted item with no key is ignored.
            if (item == null) return;
            final ItemStack stack = mc.info;
            final short stackSize = stack.quantity;
            if (stackSize > 1) {
                // A stack asks for a quantity first, reusing an open dialog if there is one.
                ConfirmDialog3 st = (ConfirmDialog3) WindowRegistry.find(Console.instance, ConfirmDialog3.class);
                if (st != null) {
                    FocusManager.requestFocus(st);
                    return;
                }
                final String itemStr = Strings2.text(item.nameIndex);
                st = new ConfirmDialog3(
                    Strings2.message(8033, itemStr),
                    stackSize,
                    new SlotUpdateListener(this, mc),
                    null);
                Widget d = Console.instance;
                d.addChild(st, d.getChildCount());
            } else {
                setItem(stack.palette, stack.itemId, stackSize);
                // Must follow setItem, which resets slotCount to 0.
                slotCount = mc.info.uid;
            }
        } else {
            // A null drop empties the slot, and slotCount is zeroed after setItem as well.
            setItem((byte) 0, (short) 0, (short) 0);
            slotCount = 0;
        }
    }

    @Override
    public void refresh() {
        // This custom label path runs only on headless builds. Every other build uses the base
        // refresh.
        if (Game2.isNotHeadless()) {
            super.refresh();
            return;
        }
        ListenerArrays.runAll(SlotEvents.REFRESH);

        alpha = 100;
        // An itemId below 1 counts as empty, which clears the label and icon.
        if (itemId < 1) {
            setLabel("");
            icon.clear();
            updateIcon();
            return;
        }
        final Item item = ItemRegistry.INSTANCE.getOrCreate(itemId);
        if (stackCount > -1) {
            String itemAsString = stackCount + "x " + Strings2.text(item.nameIndex);
            // Labels are capped at 20 characters. For example, "12x Enchanted Longsword" (23
            // characters) becomes its first 17 characters plus "...".
            if (itemAsString.length() > 20) {
                itemAsString = itemAsString.substring(0, 17) + "...";
            }
            setLabel(itemAsString);
        } else {
            setLabel("");
        }
    }

    @Override
    public void layoutChildren() {
        // Min, pref and max are all set to one value, which fixes the slot's size.
        if (Game2.isMobileOrHeadless()) {
            setMinSize(300, 100);
            setPrefSize(300, 100);
            setMaxSize(300, 100);
        } else {
            setMinSize(48, 48);
            setPrefSize(48, 48);
            setMaxSize(48, 48);
        }
    }
}
