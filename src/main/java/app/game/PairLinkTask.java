/*
 * Moves each source monster into the active PC dialog's tab at the given index, pairing the n-th
 * source with the n-th empty slot and sending one move update per pair. It returns quietly when
 * there is no HUD or dialog. It stops with a logged box message when the tab runs out of empty
 * slots.
 */
package app.game;

public final class PairLinkTask implements Runnable {
   public final MonsterSlot[] links;
   public final int index;

   public PairLinkTask(MonsterSlot[] links, int index) {
      this.links = links;
      this.index = index;
   }

   @Override
   public final void run() {
      HudManager hud;
      if ((hud = HudManager.instance) == null) {
         return;
      }

      PcFrame frame;
      if ((frame = hud.activeDialog) == null) {
         return;
      }

      int used = 0;
      MonsterSlot[] sources;
      int count = (sources = this.links).length;
      int next = 0;

      while (next < count) {
         MonsterSlot source = sources[next];
         MonsterSlot[] slots = frame.tabs[this.index].slots;
         MonsterSlot target = null;
         int emptySeen = 0;

         // the n-th empty slot of the tab receives the n-th source
         for (MonsterSlot slot : slots) {
            if (slot.getMonster() != null) {
               continue;
            }

            // Empty slots are counted from the start on each pass. For example, with used at 1,
            // the first empty slot is skipped and the second is taken.
            if (used == emptySeen) {
               target = slot;
               break;
            }

            ++emptySeen;
         }

         // Updates already sent are not undone; the remaining sources are skipped.
         if (target == null) {
            Console.instance.log(-1, Strings2.format(2306, new String[] {ConfigStore.getBoxName(this.index)}));
            return;
         }

         Game2.session.sendMoveUpdate(source, target);
         ++used;
         ++next;
      }
   }
}
