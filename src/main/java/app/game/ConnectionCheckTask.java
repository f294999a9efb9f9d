package app.game;

/** The toolbar menu's entry 1114, as in the escape menu (LastButtonAction): exits the game. */
public final class ConnectionCheckTask implements Runnable {
   public final HudManager hud;

   public ConnectionCheckTask(HudManager hud) {
      this.hud = hud;
   }

   @Override
   public final void run() {
      new GameExitTask(this.hud.client).run();
   }
}
