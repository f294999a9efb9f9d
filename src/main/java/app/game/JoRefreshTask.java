package app.game;

/** The toolbar menu's entry 7900, the title of the instance list (InstanceWindow): opens or closes it. */
public final class JoRefreshTask implements Runnable {
   public final HudManager target;

   public JoRefreshTask(HudManager target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.toggleAchievements();
   }
}
