package app.game;

/** The rental window's filter field: every change lists the matching monsters again. */
public final class FilterListener implements IntHandler {
   public final RentalWindow window;

   public FilterListener(RentalWindow window) {
      this.window = window;
   }

   @Override
   public final void accept(int key) {
      this.window.rebuildRows();
   }
}
