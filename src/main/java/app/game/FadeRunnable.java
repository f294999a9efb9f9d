/*
 * Optionally turns off drawing for the screen's entity, then starts a fade on the shared black
 * layer.
 */
package app.game;

public final class FadeRunnable implements Runnable {
   public final boolean resetOnFinish;
   public final Renderer2 screen;

   public FadeRunnable(Renderer2 screen, boolean resetOnFinish) {
      this.screen = screen;
      this.resetOnFinish = resetOnFinish;
   }

   @Override
   public final void run() {
      // Drawing is turned off before the fade starts, and only when resetOnFinish was set.
      if (this.resetOnFinish) {
         this.screen.entity.getBehavior().drawEnabled = false;
      }

      ColorQuadBatch.INSTANCE.blackLayer.fadeTo(0, 255, 500);
   }
}
