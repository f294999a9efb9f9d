package app.game;

/**
 * Two device categories; the private constructor adds nothing.
 */
public enum DeviceType {
   JOYSTICK,
   REMOVABLE_MEDIA;

   private DeviceType() {
   }
}
