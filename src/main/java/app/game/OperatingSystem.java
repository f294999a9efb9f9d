package app.game;

/**
 * The operating system the client runs on, from the os.name property.
 */
public enum OperatingSystem {
   WINDOWS, MAC, LINUX, OTHER;

   public static final OperatingSystem current = detect(System.getProperty("os.name", ""));

   public static OperatingSystem detect(String osName) {
      String name = osName.toLowerCase();
      if (name.startsWith("windows")) {
         return WINDOWS;
      }
      if (name.startsWith("mac")) {
         return MAC;
      }
      if (name.contains("linux")) {
         return LINUX;
      }
      return OTHER;
   }
}
