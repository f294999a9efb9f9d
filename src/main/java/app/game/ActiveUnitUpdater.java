package app.game;

public final class ActiveUnitUpdater implements Runnable {
   public final PcFrame owner;

   public ActiveUnitUpdater(PcFrame owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      PartyGridPanel panel;
      // With no selected tab there is nothing to update.
      if((panel = this.owner.selectedTab) == null) {
         return;
      }

      MonsterSlot[] slots = panel.slots;
      int length = slots.length;

      for(int i = 0; i < length; ++i) {
         MonsterSlot slot;
         // Only occupied slots whose monster is not locked are selected, as a modified click
         // selects one. Other slots are left as they are.
         if((slot = slots[i]).getMonster() != null && !slot.getMonster().isLocked()) {
            slot.listenerHost.onFocusChanged(true);
         }
      }

   }
}
