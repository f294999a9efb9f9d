/*
 * Shows one formatted battle message whose single argument is the text at stringIndex offset by
 * 110000; for example, index 7 reads text 110007.
 */
package app.game;

public final class ValueMessageAction extends Tile implements EntitySpawnCallback {
   public final short stringIndex;

   public ValueMessageAction(short stringIndex) {
      this.stringIndex = stringIndex;
   }

   public final byte getKind() {
      return (byte)64;
   }

   public final void spawnEntity(Context4 source, Context4 target, boolean silent, boolean forced, short amount, boolean chained, Board board, Combatant combatant) {
      TextCategory type = TextCategory.MESSAGES;
      String[] args = new String[1];
      args[0] = Strings2.text(this.stringIndex + 110000);
      String message = Strings2.format(type, 15, 121, args);
      board.showMessage(message);
   }
}
