package app.game;

/**
 * The contest screen's round button. The tree shows no request it sends, so a click shows the
 * rows' current values at once (fillRows(false) lets the gauges jump there).
 */
public final class ContestButtonListener implements Runnable {
   public final ContestScreen screen;

   public ContestButtonListener(ContestScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.fillRows(false);
      // The appeal: the contestant's move (its first), sent as a battle's move is.
      this.screen.chooseMove((byte) 0);
   }
}
