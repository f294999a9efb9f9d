package app.game;

public final class PlayerSelectListener implements ItemHandler {
   public final ModelPreviewScreen screen;

   public PlayerSelectListener(ModelPreviewScreen screen) {
      this.screen = screen;
   }

   /**
    * Ignores pos and list; every selection fires psel_all with a SelectAllAction.
    */
   @Override
   public final void onSelect(int pos, Tween list) {
      this.screen.context.events.fire(
         "psel_all", false, new SelectAllAction(this));
   }
}
