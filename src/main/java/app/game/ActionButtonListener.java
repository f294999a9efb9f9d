/*
 * A Runnable that, each time it runs, asks the given PcFrame to show its search dialog.
 */
package app.game;

public final class ActionButtonListener implements Runnable {
   public final PcFrame frame;

   public ActionButtonListener(PcFrame frame) {
      this.frame = frame;
   }

   @Override
   public final void run() {
      this.frame.showSearchDialog();
   }
}
