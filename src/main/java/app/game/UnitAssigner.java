package app.game;

/**
 * Runnable that assigns an array of units to the next free slots of the
 * world panel's party.
 */
public final class UnitAssigner implements Runnable {
   /**
    * The units to assign to the team.
    */
   public final MonsterSlot[] units;

   public UnitAssigner(final MonsterSlot[] units) {
      this.units = units;
   }

   @Override
   public final void run() {
      // Iterate through the team's slots and try to assign each unit to the next
      // available slot.
      for (final MonsterSlot unit : this.units) {
         // The panel is read again for every unit, so each search sees the slots as they are after
         // the previous move.
         final MonsterPartyPanel team = HudManager.instance.worldPanel;
         MonsterSlot nextSlot = null;
         // Only the first six slots are scanned; the first one with no monster is taken.
         for (short i = 0; i < 6; ++i) {
            if (team.slots[i].getMonster() == null) {
               nextSlot = team.slots[i];
               break;
            }
         }
         if (nextSlot == null) {
            // Team is full — report failure and stop.
            Console.instance.print(-1, Strings2.get(2305));
            // Returning ends the whole loop: later units are not moved, and earlier moves stay in
            // place.
            return;
         }
         Game2.session.moveUnit(unit, nextSlot);
      }
   }
}
