/*
 * Posts a battle message when an entity spawns, built from the recipient's name, a looked-up text
 * and the slot number. The message template and a roll taken from board.messageSource are combined
 * by Strings2.formatMessage.
 */
package app.game;

public final class LocalizedMessageHandler extends Tile implements EntitySpawnCallback
{
   public final short messageId;
   public final byte slot;

   public LocalizedMessageHandler(final byte slot, final short messageId)
   {
      this.messageId = messageId;
      this.slot = slot;
   }

   @Override
   public byte getKind()
   {
      return 30;
   }

   @Override
   public void spawnEntity(final Context4 attacker, final Context4 recipient, final boolean crit, final boolean supEff, final short totalDmg, final boolean seDmg, final Board board, final Combatant applier)
   {
      final TextCategory lookup = TextCategory.MESSAGES;
      // The roll is drawn for this recipient and picks which variant of the message is used.
      final int roll = board.messageSource.rollFor(641, recipient);
      String[] msgEnd = new String[3];
      msgEnd[0] = recipient.getDisplayName();
      // The text key is offset from messageId: messageId 5 looks up key 110005.
      msgEnd[1] = Strings2.lookup(110000 + messageId);
      // The slot byte is appended with an empty suffix to form the third argument.
      msgEnd[2] = TextUtil.appendPair(new StringBuilder(), slot, "");
      board.postMessage(Strings2.formatMessage(lookup, 14, roll, msgEnd));
   }

}
