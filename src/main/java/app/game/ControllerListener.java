/*
 * Listener that registers each controller with Platform when it begins and, when it ends, logs the
 * detach and frees the slot the controller was mapped to.
 */
package app.game;

public final class ControllerListener extends EmptyListener {
   @Override
   public final void onBegin(GamepadHandler gamepad) {
      Platform.register(gamepad);
   }

   @Override
   public final void onEnd(PlaceholderMarker controller) {
      DeviceSlot slot;
      // Unknown controllers are ignored.
      if ((slot = Platform.controllers.get(controller)) != null) {
         Platform.log.info(TextBuilders.newBuilder("Controller ").append(slot.name).append(" detached. ").append(controller.hashCode()).toString());
         // The slot is cleared and the mapping removed only if the slot still names this
         // controller as owner; otherwise only the log line is written.
         if (slot.owner == controller) {
            slot.owner = null;
            Platform.controllers.remove(controller);
         }

      }
   }
}
