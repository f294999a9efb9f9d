/*
 * Tile of kind 89 that, when its entity spawns, posts battle text about the target and then stores
 * its code in the target's prevHp. Codes below 1 give one generic message. Other codes add a
 * reason text and a side message for the target's slot.
 */
package app.game;

public final class ErrorReply extends Tile implements EntitySpawnCallback {
   public final short code;

   public ErrorReply(short code) {
      this.code = code;
   }

   @Override
   public final byte getKind() {
      return 89;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean first, boolean second, short value, boolean third, Board board, Combatant combatant) {
      String reason;
      // Codes below 1 produce only the 565 message: no reason text and no side message.
      if (this.code < 1) {
         TextCategory category = TextCategory.MESSAGES;
         board.addMessage(Strings2.formatMessage(category, 14, board.messages.resolveId(565, target), new String[]{target.getDisplayName()}));
      } else {
         // The reason text id is offset from the code, e.g. code 152 reads text 210152; the side
         // message uses it even when the 463 message for code 152 leaves it out.
         reason = Strings2.text(this.code + 210000);
         String message;
         if (this.code == 152) {
            TextCategory category = TextCategory.MESSAGES;
            message = Strings2.formatMessage(category, 14, board.messages.resolveId(463, target), new String[]{target.getDisplayName()});
         } else {
            TextCategory category = TextCategory.MESSAGES;
            message = Strings2.formatMessage(category, 14, board.messages.resolveId(405, target), new String[]{target.getDisplayName()
               ,                     reason});
         }

         board.addMessage(message);
         byte slot = target.slotIndex;
         TextCategory category = TextCategory.MESSAGES;
         board.addSideMessage(Strings2.formatTagged((byte)2, category, 15, 103, new String[]{target.getDisplayName(), StringUtil.concat("       ", reason)}), slot);
      }

      // Runs for every code, including those below 1.
      target.prevHp = this.code;
   }
}
