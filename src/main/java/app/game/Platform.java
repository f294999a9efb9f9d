package app.game;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The connected controllers: each gets a DeviceSlot when it begins (register) and gives it up
 * when it ends (ControllerListener). isPressed tells whether a controller's button bound to a key
 * is down.
 */
public final class Platform {
   public static final Logger2 log = LoggerFactory.getLogger(Platform.class);
   public static final Platform instance = new Platform();
   public static final HashMap<PlaceholderMarker, DeviceSlot> controllers = new HashMap<>();

   public static Platform getInstance() {
      return instance;
   }

   public static void register(GamepadHandler gamepad) {
      DeviceSlot slot = new DeviceSlot("Controller " + (controllers.size() + 1), gamepad);
      controllers.put(gamepad, slot);
      log.info("Controller " + slot.name + " attached. " + gamepad.hashCode());
   }

   public static DeviceSlot getSlot(PlaceholderMarker controller) {
      return controllers.get(controller);
   }

   /** The connected controllers of the given type, as an array of that type. */
   public Object[] getAll(Class<?> type) {
      ArrayList<Object> all = new ArrayList<>();
      for (PlaceholderMarker controller : controllers.keySet()) {
         if (type.isInstance(controller)) {
            all.add(controller);
         }
      }
      return all.toArray((Object[]) Array.newInstance(type, all.size()));
   }

   public static boolean isPressed(int key) {
      for (DeviceSlot slot : controllers.values()) {
         int button = slot.bindings.get(key, -1);
         if (button >= 0 && slot.owner instanceof GamepadHandler
               && Boolean.TRUE.equals(((GamepadHandler) slot.owner).buttonStates.get(button))) {
            return true;
         }
      }
      return false;
   }
}
