/*
 * Keeps the holder's controllers list in step with controller events: a controller is added on
 * begin and removed on end. Each change is made while synchronized on that list, and only then is
 * the event passed to the superclass.
 */
package app.game;

public final class JamepadControllerListener extends ControllerTracker {
   public final ControllerHolder manager;

   public JamepadControllerListener(ControllerHolder m) {
      super(m);
      this.manager = m;
   }

   /**
    * The int argument is ignored.
    */
   public JamepadControllerListener(ControllerHolder m, int ignored) {
      this(m);
   }

   @Override
   public final void onBegin(GamepadHandler controller) {
      synchronized(this.manager.controllers) {
         this.manager.controllers.add(controller);
      }

      super.onBegin(controller);
   }

   @Override
   public final void onEnd(PlaceholderMarker controller) {
      synchronized(this.manager.controllers) {
         this.manager.controllers.remove(controller, true);
      }

      super.onEnd(controller);
   }
}
