package app.game;

/**
 * Runnable that calls toggleMenu(true) on the HudManager given at construction.
 */
public final class ResumeRunnable implements Runnable {
   public final HudManager screen;

   public ResumeRunnable(HudManager screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.toggleMenu(true);
   }
}
