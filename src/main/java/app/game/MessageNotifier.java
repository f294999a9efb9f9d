/*
 * A kind-73 tile that, on spawn, marks the target with a flag picked by its code, then posts a
 * message naming the target to the board.
 */
package app.game;

public final class MessageNotifier extends Tile implements EntitySpawnCallback {
   public final short code;


   public MessageNotifier(short code) {
      this.code = code;
   }

   public final byte getKind() {
      return (byte)73;
   }

   public final void spawnEntity(Context4 source, Context4 target, boolean first, boolean second, short value, boolean third, Board board, Combatant combatant) {
      // A null target ends the call, so no flag is set and nothing is posted.
      if(target == null) {
         return;
      }

      // Codes 193 and 316 set noticeFlag, 357 sets alertFlag; other codes set no flag but still
      // post.
      switch(this.code) {
      case 193:
      case 316:
         target.noticeFlag = true;
         break;
      case 357:
         target.alertFlag = true;
      }

      TextCategory category = TextCategory.MESSAGES;
      int textId = board.textTable.lookup(369, target);
      String[] args;
      (args = new String[1])[0] = target.getName();
      board.post(Strings2.format(category, 14, textId, args));
   }
}
