/*
 * A tile of kind 16 that, when it spawns an entity, only shows a fixed message on the board. All
 * the other arguments are ignored.
 */
package app.game;

public final class MessageAction4 extends Tile implements EntitySpawnCallback {
   public final byte messageOffset;

   public MessageAction4(byte offset) {
      this.messageOffset = offset;
   }

   @Override
   public final byte getKind() {
      return 16;
   }

   @Override
   public final void spawnEntity(
      Context4 actor, Context4 target, boolean primary, boolean secondary, short amount, boolean quiet, Board board, Combatant combatant
   ) {
      // The byte offset is promoted to int before 100 is added. For example, offset 5 gives entry
      // 105 of message group 15, and offset -3 gives 97.
      board.showMessage(Strings2.lookup(TextCategory.MESSAGES, 15, this.messageOffset + 100));
   }
}
