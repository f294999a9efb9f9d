/*
 * Fullscreen container holding a second dialog whose layout is recomputed after every base update,
 * so the overlay keeps in step.
 */
package app.game;

public final class LayeredView extends FullscreenContainer {
   public final DialogLayout overlay;

   public LayeredView(DialogLayout base, DialogLayout overlay) {
      super(base);
      this.overlay = overlay;
   }

   @Override
   public final void update() {
      super.update();
      this.overlay.setupLayout();
   }
}
