/*
 * A tile of kind 78 that, when its spawn callback fires, posts a message-category text built from
 * the target's display name and this tile's depth.
 */
package app.game;

public final class CommandMessage extends Tile implements EntitySpawnCallback {

   public final byte depth;


   public CommandMessage(byte depth) {
      this.depth = depth;
   }

   @Override
   public final byte getKind() {
      return 78;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean first, boolean second, short value, boolean last, Board board, Combatant combatant) {
      TextCategory type = TextCategory.MESSAGES;
      // The board log's index for entry 721 and the target becomes the message's color argument.
      int color = board.log.indexFor(721, target);
      String[] args = new String[]{target.getDisplayName(), TextUtil.appendPair(new StringBuilder(), this.depth, "")};
      board.post(Strings2.message(type, 14, color, args));
   }
}
