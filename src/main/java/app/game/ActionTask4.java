/*
 * Opens a HUD window for a stored game state and monster slot, then refreshes the owning party
 * panel's slots once the window call returns.
 */
package app.game;

public final class ActionTask4 implements Runnable {
   public final GameState task;
   public final MonsterSlot listener;
   public final MonsterPartyPanel owner;


   public ActionTask4(MonsterPartyPanel panel, GameState state, MonsterSlot slot) {
      this.owner = panel;
      this.task = state;
      this.listener = slot;
   }

   public final void run() {
      HudManager.instance.openWindow(this.task, this.listener);
      this.owner.refreshSlots();
   }
}
