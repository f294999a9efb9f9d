/*
 * Tile of kind 80. On spawnEntity it shows a board message formatted from one text entry, with the
 * target's display name as both arguments. No other parameter is read.
 */
package app.game;

public final class TextPacketHandler extends Tile implements EntitySpawnCallback {
   public final byte offset;

   public TextPacketHandler(byte offset) {
      this.offset = offset;
   }

   @Override
   public final byte getKind() {
      return 80;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean discriminant, boolean arenaCallback, short damage, boolean ignoreProperty, Board board, Combatant explicitDamageCalculationState) {
      // The string id is 205353 plus offset. For example, offset 2 gives 205355 and offset -1
      // gives 205352.
      int offsetKey = 205353 + this.offset;
      byte[] messages = new byte[]{(byte)15, (byte)19};
      String[] args;
      (args = new String[2])[0] = target.getDisplayName();
      args[1] = target.getDisplayName();
      board.showMessage(Strings2.format(offsetKey, messages, args));
   }
}
