/*
 * A tile of kind 77. When it spawns an entity, it posts a message-category text naming the target
 * and the stored count, styled by the board's style for 860 and that target.
 */
package app.game;

public final class MessageNotice extends Tile implements EntitySpawnCallback {
   /**
    * Count shown as the second argument of the posted message.
    */
   public final byte count;

   public MessageNotice(byte count) {
      this.count = count;
   }

   @Override
   public final byte getKind() {
      return 77;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, Board board, Combatant combatant) {
      TextCategory type = TextCategory.MESSAGES;
      int style = board.unitStyles.styleFor(860, target);
      String[] args = new String[2];
      String[] messageArgs = args;
      args[0] = target.getDisplayName();
      args[1] = TextUtil.appendPair((new StringBuilder()), this.count, "");
      String message = Strings2.formatMessage(type, 14, style, messageArgs);
      board.postMessage(message);
   }
}
