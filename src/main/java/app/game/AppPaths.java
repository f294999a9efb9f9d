package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Where the client keeps its files, and the settings of client.properties in the config
 * directory: the login, game and chat server addresses and the error reports' (this machine
 * unless set otherwise) and the debug switches. A missing client.properties is written with the defaults.
 */
public abstract class AppPaths {
   public static final Logger2 logger = LoggerFactory.getLogger(AppPaths.class);

   /** The settings files (settings.properties, client.properties, per-player configs). */
   public static File configDir = new File("config");
   /** Files the client keeps for the player, such as the saved credentials. */
   public static File dataDir = configDir;

   /** The login server. serverHost/serverPort replace it when both are set. */
   @PropertyMapping(key = "client.net.login.host") public static String defaultHost = "localhost";
   @PropertyMapping(key = "client.net.login.port") public static int defaultPort = 7500;
   @PropertyMapping(key = "client.net.login.override_host") public static String serverHost = "";
   @PropertyMapping(key = "client.net.login.override_port") public static int serverPort = 0;
   /** The game server; when unset, the entry the login server lists is used. */
   @PropertyMapping(key = "client.net.game.host") public static String fallbackHost = "localhost";
   @PropertyMapping(key = "client.net.game.port") public static int fallbackPort = 7501;
   /** The chat relay; when unset, the session's key sets give the targets. */
   @PropertyMapping(key = "client.net.chat.host") public static String tcpHost = "localhost";
   @PropertyMapping(key = "client.net.chat.port") public static int tcpPort = 7502;
   /** Where CrashReporter posts error reports. Forced choice: the tree names no port; 7503 follows the servers'. */
   @PropertyMapping(key = "client.net.report.host") public static String reportHost = "localhost";
   @PropertyMapping(key = "client.net.report.port") public static int reportPort = 7503;
   /** Delay added before each compressed-session send, in ms (0: none). */
   @PropertyMapping(key = "client.net.delay_millis") public static int delayMillis = 0;
   @PropertyMapping(key = "client.offline") public static boolean offline = false;

   @PropertyMapping(key = "client.debug") public static boolean debugMode = false;
   @PropertyMapping(key = "client.ui.fbo") public static boolean useUiFbo = false;
   @PropertyMapping(key = "client.chat.history_limit") public static int chatHistoryLimit = 0;
   @PropertyMapping(key = "client.chat.logging") public static boolean chatLogging = false;

   /** Frames left in the debug overlay toggled by DebugToggleTask (0: off). */
   public static int debugCounter = 0;

   public static void load() throws Exception {
      File file = new File(configDir, "client.properties");
      if (!file.exists()) {
         configDir.mkdirs();
         ConfigIO.saveConfig(file.getAbsolutePath(), AppPaths.class);
         return;
      }
      Properties properties = new Properties();
      try (InputStreamReader in = new InputStreamReader(new FileInputStream(file))) {
         properties.load(in);
      }
      PropertyInjector.inject(AppPaths.class, null, new Properties[] {properties});
   }
}
