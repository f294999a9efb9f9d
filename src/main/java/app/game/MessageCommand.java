/*
 * A tile of kind 49 that, when its spawn callback fires, adds one board message to the board. The
 * message is built from the MESSAGES text category using an index that the registry looks up for
 * the target, with the target's display name and a code string derived from messageId filled in.
 */
package app.game;

public final class MessageCommand extends Tile implements EntitySpawnCallback {
   public final short messageId;

   public MessageCommand(short messageId) {
      this.messageId = messageId;
   }

   @Override
   public final byte getKind() {
      return 49;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
      TextCategory category = TextCategory.MESSAGES;
      int textIndex = board.registry.lookup(635, target);
      String[] args = new String[2];
      args[0] = target.getDisplayName();
      // The id is offset by 110000 before conversion. For example, messageId 5 yields the code
      // string for 110005.
      args[1] = Strings2.codeString(this.messageId + 110000);
      board.addMessage(Strings2.messageText(category, 14, textIndex, args));
   }
}
