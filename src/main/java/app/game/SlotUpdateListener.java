/*
 * On an index update, shows the sorted item in the slot with the index as its count and copies the
 * item's uid into slotCount; run does nothing.
 */
package app.game;

public final class SlotUpdateListener implements Listener2 {
   public final SortedItem item;
   public final ItemSlot5 slot;

   public SlotUpdateListener(ItemSlot5 slot, SortedItem item) {
      this.slot = slot;
      this.item = item;
   }

   @Override
   public final void run() {
   }

   @Override
   public final void onIndex(int n) {
      this.slot.setItem(this.item.info.palette, this.item.info.itemId, (short)n);
      this.slot.slotCount = this.item.info.uid;
   }
}
