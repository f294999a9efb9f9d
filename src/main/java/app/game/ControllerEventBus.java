package app.game;

import java.util.ArrayList;

/** A controller's own listeners; post tells each of them that the controller is gone. */
public final class ControllerEventBus {
   public final ArrayList<UnitEventListener> listeners = new ArrayList<>();

   public void post(PlaceholderMarker controller) {
      for (UnitEventListener listener : listeners) {
         listener.onEnd(controller);
      }
   }
}
