package app.game;

public final class PlayerSelectListener implements ItemHandler {
   public final ModelPreviewScreen screen;

   public PlayerSelectListener(ModelPreviewScreen screen) {
      this.screen = screen;
   }

   /**
    * Ignores pos and list; every selection plays psel_all on the scene's background, then
    * IntroEndListener sets up the choices.
    */
   @Override
   public final void onSelect(int pos, Tween list) {
      this.screen.scene.background.playAnimation(
         "psel_all", false, new IntroEndListener(this.screen));
   }
}
