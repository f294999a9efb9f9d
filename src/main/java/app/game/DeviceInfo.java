package app.game;

/**
 * The device's screen size as the login (LoginPacketWriter) reports it, one byte each.
 */
public final class DeviceInfo {

   // A desktop has no fixed screen size to report; nothing in the tree sets these, so 0 is sent.
   public static byte screenHeight;
   public static byte screenWidth;

   private DeviceInfo() {
   }
}
