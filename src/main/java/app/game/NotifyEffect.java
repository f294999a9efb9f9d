/*
 * On spawn, adds a board message naming the target's species, chosen by type 0, 1 or 2; other
 * types and a null target do nothing.
 */
package app.game;

public final class NotifyEffect extends Tile implements EntitySpawnCallback {
   public final byte type;

   public NotifyEffect(byte type) {
      this.type = type;
   }

   @Override
   public final byte getKind() {
      return -4;
   }

   @Override
   public final void spawnEntity(Context4 unit, Context4 target, boolean first, boolean runCallbacks, short chance, boolean inverse, Board board, Combatant combatant) {
      if (target != null) {
         switch (this.type) {
            case 0:
               board.addMessage(Strings2.format(200418, target.getSpeciesName()));
               break;
            case 1:
               board.addMessage(Strings2.format(200419, target.getSpeciesName()));
               // Type 1 also creates script 1014 for the acting unit, aims it at the target, and
               // queues it inside a mode-switch action with mode 2.
               Effect e = ScriptRegistry.INSTANCE.create(unit, (short)1014);
               e.setTarget(target);
               ModeSwitchAction action = new ModeSwitchAction((byte)2, e);
               board.actions.add(action);
               break;
            case 2:
               board.addMessage(Strings2.format(200420, target.getSpeciesName()));
         }
      }
   }
}
