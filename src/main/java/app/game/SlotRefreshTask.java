/*
 * Prints a console message naming the slot and its one-based position, then copies the item id and
 * quantity into the matching hotbar slot; both steps require a hotbar.
 */
package app.game;

public final class SlotRefreshTask implements Runnable {

    public final SortedItem slot;
    public final int index;

    public SlotRefreshTask(SortedItem slot, int slotId) {
        this.slot = slot;
        this.index = slotId;
    }

    @Override
    public final void run() {
        if (HudManager.instance.hotbar != null) {
            Console.instance.write(-1, Strings2.format(1415, new String[] {slot.getTitle(), (index + 1) + ""}));
            HotkeyBarPanel hp = HudManager.instance.hotbar;
            int i = index;
            ItemStack item = slot.info;
            short slotType = item.itemId;
            int count = item.quantity;
            // An index outside the hotbar still prints the message but updates nothing.
            if (0 <= i && i < hp.slots.length) {
                hp.slots[i].setSlotState(count, slotType, true);
            }
        }
    }
}
