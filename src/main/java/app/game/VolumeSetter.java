/*
 * Takes a chosen index, clamps it to 1..99 and asks the InventoryScreen that is the source
 * widget's parent to prompt a quantity for the item; run does nothing. source must be a Widget
 * whose parent is an InventoryScreen, or the casts throw ClassCastException.
 */
package app.game;

public final class VolumeSetter implements Listener2 {
    public final SortedItem item;

    public final InventoryItemInfo source;

    public VolumeSetter(InventoryItemInfo invItem, SortedItem sortItem) {
        this.source = invItem;
        this.item = sortItem;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void onIndex(int index) {
        // E.g. 150 becomes 99 and 0 becomes 1, so the byte cast below never wraps.
        if (index > 99) {
            index = 99;
        } else if (index < 1) {
            index = 1;
        }
        ((InventoryScreen) ((Widget) this.source).parent).promptQuantity(this.item, (byte) index);
    }
}
