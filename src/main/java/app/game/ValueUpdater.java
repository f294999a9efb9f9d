/*
 * On each index event, sets the target slot widget to the source item's palette and itemId at that
 * index. It then copies the source quantity into the widget's lastAmount. run does nothing.
 */
package app.game;

public final class ValueUpdater implements Listener2 {
   public final SortedItem source;
   public final ItemSlotWidget target;

   public ValueUpdater(ItemSlotWidget target, SortedItem source) {
      this.target = target;
      this.source = source;
   }

   @Override
   public final void onIndex(int index) {
      ItemSlotWidget widget = this.target;
      ItemStack info;
      short quality = (info = this.source.info).itemId;
      widget.setItem(info.palette, quality, (short)index);
      this.target.lastAmount = this.source.info.quantity;
   }

   @Override
   public final void run() {
   }
}
