package app.game;

/**
 * Action that adds its fixed text to the board passed to perform.
 */
public final class StringAction extends Action {
   public final String text;

   public StringAction(String text) {
      this.text = text;
   }

   @Override
   public final void perform(Board board) {
      board.addText(this.text);
   }
}
