/*
 * Tile reporting kind 111 whose spawnEntity uses only board, subject and mode. Modes 0 and 1 post
 * a fixed message and set the battle's rematch flag to true or false. Mode 2 posts a message
 * formatted with addSlotCost(727, subject) and the subject's display name.
 */
package app.game;

/**
 * Posts a message about a battle setting and updates it for the given mode.
 */
public final class SettingsCommand extends Tile implements EntitySpawnCallback {
   public final byte mode;

   public SettingsCommand(byte mode) {
      super();
      this.mode = mode;
   }

   @Override
   public byte getKind() {
      return 111;
   }

   @Override
   public void spawnEntity(Context4 ent, Context4 subject, boolean isPlayer, boolean toggle, short speed, boolean noRetaliation, Board board, Combatant disp) {
      // Any other mode does nothing.
      switch (mode) {
         case 0:
            board.addMessage(Strings2.get(TextCategory.MESSAGES, 15, 180));
            board.battle.rematch = true;
            break;

         case 1:
            board.addMessage(Strings2.get(TextCategory.MESSAGES, 15, 181));
            board.battle.rematch = false;
            break;

         case 2:
            board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, board.battle.addSlotCost(727, subject), subject.getDisplayName()));
            break;
      }
   }
}
