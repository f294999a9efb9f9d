/*
 * Runnable that, when run, removes a dialog from the HUD manager first and then dismisses it.
 */
package app.game;

public final class DeferredPresentation implements Runnable {
   public final HudManager presenter;
   public final DialogWidget view;

   public DeferredPresentation(DialogWidget view, HudManager presenter) {
      this.view = view;
      this.presenter = presenter;
   }

   @Override
   public final void run() {
      this.presenter.removeComponent(this.view);
      this.view.dismiss();
   }
}
