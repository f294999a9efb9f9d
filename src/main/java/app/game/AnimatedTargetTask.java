package app.game;

/**
 * Stores its index as the board's selection on events of type 1.
 */
public final class AnimatedTargetTask extends WidgetBase {
   public final int targetIndex;
   public final Board board;

   public AnimatedTargetTask(Board board, int targetIndex) {
      super("", "");
      this.board = board;
      this.targetIndex = targetIndex;
   }

   @Override
   public boolean handleEvent(InputEvent event) {
      // Type 1 takes focus and records the selection; every event still goes to the base handler.
      if (event.type == 1) {
         FocusManager.requestFocus(this);
         board.selected = this.targetIndex;
      }
      return super.handleEvent(event);
   }
}
