package app.game;

import com.badlogic.gdx.utils.IntIntMap;

/**
 * A controller's place among the connected ones (Platform): its name, the controller holding it
 * (owner, null once detached) and its key bindings, key code to button.
 */
public final class DeviceSlot {
   public final String name;
   public PlaceholderMarker owner;
   public final IntIntMap bindings = new IntIntMap();

   public DeviceSlot(String name, PlaceholderMarker owner) {
      this.name = name;
      this.owner = owner;
   }

   public String getName() {
      return name;
   }

   public String getTabTitle() {
      return name;
   }
}
