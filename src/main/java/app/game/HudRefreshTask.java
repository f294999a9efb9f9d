package app.game;

/**
 * Opens the PC boxes on the HUD (ChunkedMessage type 2) or, with flag false, closes them (the PC
 * frame's close and Escape): HudManager.togglePc.
 */
public final class HudRefreshTask implements Runnable {

   public final HudManager hud;
   /** True opens the PC boxes, false closes them. */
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
      this.hud.togglePc(this.flag);
   }
}
