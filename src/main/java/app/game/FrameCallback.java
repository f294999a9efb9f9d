/*
 * Runnable that asks a pager to select a page, passing frame minus one, so frame 1 selects page 0.
 */
package app.game;

public final class FrameCallback implements Runnable {
   public final int frame;
   public final Pager owner;

   public FrameCallback(Pager pager, int frame) {
      this.owner = pager;
      this.frame = frame;
   }

   @Override
   public final void run() {
      this.owner.onPageSelected(this.frame - 1);
   }
}
