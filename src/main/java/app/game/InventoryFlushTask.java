package app.game;

/**
 * Calls flush on the inventory screen it was given, so the flush can be passed along as a
 * Runnable.
 */
public final class InventoryFlushTask
   implements Runnable {
   public final InventoryScreen screen;

   public InventoryFlushTask(InventoryScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      InventoryScreen target = this.screen;
      target.flush();
   }
}
