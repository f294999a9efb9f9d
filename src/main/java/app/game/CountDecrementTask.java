/*
 * Runnable that moves one listing slot of a BrokerWindow back by one page, never below zero, and
 * then reloads that slot's listings.
 */
package app.game;

public final class CountDecrementTask implements Runnable {
   public final ListingType slot;
   public final BrokerWindow table;

   public CountDecrementTask(BrokerWindow window, ListingType type) {
      this.table = window;
      this.slot = type;
   }

   @Override
   public final void run() {
      ListingDialogLayout layout = this.table.pageSlots[this.slot.slot];
      // Example: pageIndex 0 gives -1, which is clamped to 0; pageIndex 3 gives 2.
      short previousPage = (short)(layout.pageIndex - 1);
      layout.pageIndex = previousPage < 0?0:previousPage;
      this.table.reloadListings(this.slot);
   }
}
