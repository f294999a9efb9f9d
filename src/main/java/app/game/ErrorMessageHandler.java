/*
 * Shows text about a spawn target, chosen by a mode byte fixed at construction. Modes 4 and 6 also
 * print a Region detail and must use the two-argument constructor; every other mode uses the
 * one-argument one. Modes 3 and 4 show a dialog and open a BossClearedPanel, modes 0, 1, 2, 5 and
 * 6 show a message, and any other value shows nothing.
 */
package app.game;

public final class ErrorMessageHandler extends Tile implements EntitySpawnCallback {
   public final byte mode;

   public final Region detail;

   public ErrorMessageHandler(byte mode) {
      super();
      // Modes 4 and 6 are rejected here because their text reads detail, which this constructor
      // leaves null.
      if (mode != 4 && mode != 6) {
         this.mode = mode;
         this.detail = null;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public ErrorMessageHandler(Region detail, byte mode) {
      super();
      if (mode != 4 && mode != 6) {
         throw new IllegalArgumentException();
      } else {
         this.mode = mode;
         this.detail = detail;
      }
   }

   @Override
   public final byte getKind() {
      return 86;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean primary, boolean secondary, short amount, boolean silent, Board board, Combatant combatant) {
      String message;
      // Modes 0 and 1 differ only in the first argument to messageTable.idFor (24 or 15) and fall
      // through to the showMessage after the switch; every other case returns inside it.
      switch(this.mode) {
         case 0:
            message = Strings2.message(TextCategory.MESSAGES, 14, board.messageTable.idFor(24, target), new String[] {target.getDisplayName()});
            break;
         case 1:
            message = Strings2.message(TextCategory.MESSAGES, 14, board.messageTable.idFor(15, target), new String[] {target.getDisplayName()});
            break;
         case 2:
            board.showMessage(Strings2.text(200416, new String[] {target.getDisplayName()}));
            return;
         case 3:
            board.showDialog(Strings2.text(200489, new String[] {target.getDisplayName()}), "");
            board.openPanel(new BossClearedPanel(target).build());
            return;
         case 4:
            board.showDialog(Strings2.text(200488, new String[] {target.getDisplayName(), this.detail.toString()}), "");
            board.openPanel(new BossClearedPanel(target).build());
            return;
         case 5:
            board.showMessage(Strings2.text(200489, new String[] {target.getDisplayName()}));
            return;
         case 6:
            board.showMessage(Strings2.text(200488, new String[] {target.getDisplayName(), this.detail.toString()}));
            return;
         default:
            return;
      }

      board.showMessage(message);
   }

   @Override
   public final boolean isPassable() {
      return this.mode == 2 ? false : super.isPassable();
   }
}
