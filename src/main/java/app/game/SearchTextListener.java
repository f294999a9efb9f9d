/*
 * Each accept call refreshes the frame's filters; the key value passed in is never read.
 */
package app.game;

public final class SearchTextListener implements IntHandler {
   public final PcFrame frame;

   public SearchTextListener(PcFrame frame) {
      this.frame = frame;
   }

   @Override
   public final void accept(int key) {
      this.frame.refreshFilters();
   }
}
