/*
 * Moves the selected party slot up by one: it sends a move update for the selected slot and the
 * one before it, then selects and focuses that earlier slot.
 */
package app.game;

public final class StackPopTask implements Runnable {
   public final MonsterPartyPanel owner;

   public StackPopTask(MonsterPartyPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void run() {
      // selectedIndex must be at least 1, otherwise the index below throws.
      Game2.session.sendMoveUpdate(this.owner.slots[this.owner.selectedIndex], this.owner.slots[this.owner.selectedIndex - 1]);
      this.owner.selectedIndex = this.owner.selectedIndex - 1;
      FocusManager.requestFocus(this.owner.slots[this.owner.selectedIndex]);
   }
}
