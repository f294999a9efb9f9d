package app.game;

public final class PanelTask implements Runnable {
   public final HudManager panel;

   public PanelTask(HudManager panel) {
      this.panel = panel;
   }

   /**
    * Runnable wrapper, so that toggleTournaments(false) can be queued and run later.
    */
   @Override
   public final void run() {
      this.panel.toggleTournaments(false);
   }
}
