package app.game;

// Item slot that accepts dropped items whose normalized id is known to its container,
// asking for an amount first when more than one item is dropped.
public final class ItemSlot7 extends ItemSlot13 {

    /**
     * Set to the source slot index only when a single item is placed directly; every setItem call
     * and every clearing drop resets it to 0.
     */
    public int lastSlotIndex = 0;
    public final ItemPairContainer container;

    public ItemSlot7(ItemPairContainer container) {
        super((short) 0, 0, (short) 0, (short) 0, Game2.isNotHeadless());
        this.container = container;

        // Mobile and headless builds use wider sprite padding to match the 100x100 size set in
        // updateSize.
        if (Game2.isMobileOrHeadless()) {
            iconPaddingX = 25;
            iconPaddingY = 25;
            enlargeLabel();
        } else {
            iconPaddingX = 12;
            iconPaddingY = 6;
        }

        setStyleName("item-slot");
    }

    @Override
    public void setItem(byte category, short itemId, short slotIndex) {
        // Reset the stored slot index
        this.lastSlotIndex = 0;

        // Call the parent setItem method
        super.setItem(category, itemId, slotIndex);

        // Notify the container of the selected item
        if (this != this.container.focusedSlot && this.container.draggedSlot != null) {
            ItemPairContainer container = this.container;
            // The selection is only updated while the container has a focused slot; otherwise it
            // is left as it was.
            if (container.focusedSlot != null) {
                short draggedItemId = container.draggedSlot.itemId;

                // Item ids below 1 skip the lookup and clear the selection to 0.
                if (draggedItemId >= 1) {
                    // Normalize the item ID of the dragged slot
                    short normalizedId = ItemIdNormalizer.normalizeItemId(draggedItemId);

                    // Check if the normalized ID matches any of the known normalized IDs
                    for (int i = 0; i < 17; i++) {
                        // NORMALIZED_IDS and ITEM_IDS are read as parallel arrays: the first
                        // matching index picks the item id to select. Only the first 17 entries
                        // are checked.
                        if (ItemPairContainer.NORMALIZED_IDS[i] == normalizedId) {
                            container.selectItem(ItemPairContainer.ITEM_IDS[i]);
                            return;
                        }
                    }
                }

                // If no match found, reset the container's selection
                container.selectItem((short) 0);
            }
        }
    }

    @Override
    public void onDropped(SortedItem droppedItem) {
        // Drops onto the container's focused slot are ignored.
        if (this == container.focusedSlot) {
            return;
        }

        if (droppedItem != null) {
            // Items without a key are ignored; the key's name index is needed for the dialog text.
            if (droppedItem.key == null) {
                return;
            }

            // Check if the dropped item is in the list of normalized IDs
            short[] ids = new short[17];
            System.arraycopy(ItemPairContainer.NORMALIZED_IDS, 0, ids, 0, 17);
            short normalizedId = ItemIdNormalizer.normalizeItemId(droppedItem.info.itemId);
            // Scans indexes 16 down to 0. It leaves i at the matching index, or at -1 when nothing
            // matches; a match at ids[3] leaves i = 3.
            int i = 17;
            while (true) {
                if (i-- <= 0) {
                    i = -1;
                    break;
                }
                if (ids[i] == normalizedId) {
                    break;
                }
            }

            if (i >= 0) {
                // Check if the item is stackable
                ItemStack itemStack = droppedItem.info;
                // The count is capped at 99, so a stack of 250 is treated as 99.
                short stackSize = itemStack.quantity > 99 ? (short) 99 : itemStack.quantity;

                // For more than one item, a dialog asks for the amount. Its upper bound is the
                // smaller of the stack size and stackLimitSlot.stackCount.
                if (stackSize > 1) {
                    ConfirmDialog3 confirmationDialog = (ConfirmDialog3) WindowRegistry.get(Console.instance, ConfirmDialog3.class);
                    // If a dialog is already open, it gets focus instead of a second one being
                    // opened.
                    if (confirmationDialog != null) {
                        FocusManager.requestFocus(confirmationDialog);
                        return;
                    }

                    // Create the confirmation dialog
                    ConfirmDialog3 dialog = new ConfirmDialog3(
                        Strings2.format(8554, new String[]{Strings2.lookup(droppedItem.key.nameIndex)}),
                        container.stackLimitSlot.stackCount > stackSize
                            ? stackSize
                            : container.stackLimitSlot.stackCount,
                        new ValueListener(this, droppedItem),
                        this
                    );

                    // The dialog is added after all existing children of the root.
                    Console.instance.addChild(dialog, Console.instance.getChildCount());
                } else {
                    // Place a single item directly
                    short itemId = itemStack.itemId;
                    setItem(itemStack.palette, itemId, stackSize);
                    // This must come after setItem, because setItem resets lastSlotIndex to 0.
                    lastSlotIndex = droppedItem.info.uid;
                }
            } else {
                // The normalized id matched none of the 17 known ids.
                Game2.session.showMessage(Strings2.lookup(6032));
            }
        } else {
            // Reset the slot if the dropped item is null
            setItem((byte) 0, (short) 0, (short) 0);
            lastSlotIndex = 0;
        }
    }

    @Override
    public void applyThemeMinSize(Renderable2 parent) {
        updateSize();
    }


    public void updateSize() {
        if (Game2.isMobileOrHeadless()) {
            // Size, minimum and maximum are equal, so layout cannot stretch or shrink the slot.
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
