/*
 * A message tile of kind 120. When spawned, it logs a text naming the user. During a battle it
 * then clears three flags on each side's slot status and sends three pings to the battle screen.
 */
package app.game;

public final class ResetMessage extends Tile implements EntitySpawnCallback {
   public final short offset;

   public ResetMessage(short offset) {
      this.offset = offset;
   }

   @Override
   public final byte getKind() {
      return 120;
   }

   @Override
   public final void spawnEntity(Context4 user, Context4 target, boolean first, boolean second, short param, boolean last, Board board, Combatant combatant) {
      TextCategory type = TextCategory.MESSAGES;
      int speaker = board.messageLog.lookup(782, user);
      String[] message = new String[2];
      message[0] = user.getDisplayName();
      // The text comes from string id 110000 plus offset, so offset 5 reads 110005.
      message[1] = Strings2.text(this.offset + 110000);
      board.showMessage(Strings2.format(type, 14, speaker, message));
      if (Game2.battle == null) {
         return;
      }

      BattleScreen listener = Game2.gameClient.battleScreen;
      for(byte i = 0; i < Game2.battle.getSideCount(); ++i) {
         FrameBytes status;
         // A side with no status, or a missing battle screen, is skipped and its flags stay as
         // they were.
         if ((status = Game2.battle.getSlotStatus(i)) != null && listener != null) {
            status.flagA = 0;
            status.flagB = 0;
            status.flagC = 0;
            listener.onPing(i, (short)191);
            listener.onPing(i, (short)390);
            listener.onPing(i, (short)446);
         }
      }
   }
}
