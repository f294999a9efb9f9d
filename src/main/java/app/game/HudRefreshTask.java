package app.game;

/**
 * Lays the HUD out again (ChunkedMessage type 2, the PC frame's close).
 */
public final class HudRefreshTask implements Runnable {

   public final HudManager hud;
   // The tree does not say what the flag selects; it is kept and changes nothing.
   public final boolean flag;

   public HudRefreshTask(HudManager hud) {
      this(hud, true);
   }

   public HudRefreshTask(HudManager hud, boolean flag) {
      this.hud = hud;
      this.flag = flag;
   }

   @Override
   public final void run() {
      this.hud.refreshLayout();
   }
}
