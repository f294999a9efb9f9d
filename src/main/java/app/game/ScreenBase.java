package app.game;

/** A screen's view (its root widget) and the model it shows; it is active while the view is on show. */
public abstract class ScreenBase {
   public Widget view;
   public Object model;

   public boolean isActive() {
      return this.view != null && this.view.parent != null && this.view.isVisible();
   }
}
