/*
 * Tile of kind 15 whose spawn callback shows a text on the board, ignoring every other argument.
 */
package app.game;

public final class MessageAction3 extends Tile implements EntitySpawnCallback {
   public boolean showMessage;

   public MessageAction3(boolean showMessage) {
      this.showMessage = showMessage;
   }

   @Override
   public final byte getKind() {
      return (byte)15;
   }

   @Override
   public final void spawnEntity(Context4 unit, Context4 other, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, Board board, Combatant combatant) {
      // showMessage picks the category message text; otherwise text 5012 is shown.
      if (this.showMessage) {
         board.showText(Strings2.categoryText(TextCategory.MESSAGES, 15, 122));
      } else {
         board.showText(Strings2.text(5012));
      }

   }
}
