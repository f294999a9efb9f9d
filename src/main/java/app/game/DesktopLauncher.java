package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Starts the desktop client: settings, services, the native platform library, the window
 * configuration, the client and the app, whose loop runs until ExitCommand (or closing the
 * window) stops it. On the first frame the client builds its graphics (initGraphics), shows the
 * splash, reads data/data.pak and opens the cartridge setup or the login.
 */
public final class DesktopLauncher {
   public static void main(String[] args) throws Exception {
      // Windows only: IntelWorkaround relaunches a patched java.exe and ends this process.
      if (OperatingSystem.current == OperatingSystem.WINDOWS && IntelWorkaround.patchAndRelaunch()) {
         System.exit(1);
      }

      // Paths and settings.
      JulLogHandler.install();
      AppPaths.load();
      Properties clientSettings = readProperties(new File(AppPaths.configDir, "client.properties"));
      PropertyInjector.inject(GlDebug.class, null, new Properties[] {clientSettings});
      PropertyInjector.inject(LoginSettings.class, null, new Properties[] {clientSettings});
      KeyBindings.load();
      PropertyInjector.inject(SavedCredentials.class, null,
            new Properties[] {readProperties(new File(AppPaths.dataDir, "savedcredentials.properties"))});

      // Services needed before GL exists.
      SwingDialogService.install();
      Game2.inputHandler = new AppInputHandler();
      Game2.errorHandler = new MemoryErrorHandler();
      Game2.hudState = new HudState();
      Game2.unitOverlays = new ChunkStore();
      Game2.cartridges = new CartridgeManager();
      Game2.soundPlayer = new SoundManager();
      // Its thread, which runs the sound manager's mixer (SoundMixer) and which playSoundAsync checks is alive.
      NativeSupport.init();
      System.loadLibrary("platforminfo");

      // The window, from the settings. The samples are the MSAA setting.
      WindowConfig config = new WindowConfig();
      config.windowWidth = KeyBindings.windowWidth;
      config.windowHeight = KeyBindings.windowHeight;
      config.windowX = KeyBindings.windowX;
      config.windowY = KeyBindings.windowY;
      config.minWidth = 640;
      config.minHeight = 576;
      config.vsync = KeyBindings.vsyncEnabled;
      config.selectedIndex = KeyBindings.frameLimit;
      config.setPaddingAndOffset(KeyBindings.maxMsaa);
      if (KeyBindings.windowMode != 0) {
         VideoModeInfo mode = WindowConfig.modeOf(WindowConfig.listMonitors()[0]);
         if (KeyBindings.windowMode == 1) {
            config.fullscreenMode = mode;
         } else {
            config.decorated = false;
            config.windowX = config.windowY = 0;
            config.windowWidth = mode.width;
            config.windowHeight = mode.height;
         }
      }

      GameRenderer client = new GameRenderer();
      Game2.gameClient = client;

      // The app with its window and callbacks; its loop creates the client on the first frame.
      new AppHost(client, config, new ContextHolder(client)).loop();
      System.exit(0);
   }

   public static Properties readProperties(File file) throws Exception {
      Properties properties = new Properties();
      if (file.exists()) {
         try (InputStreamReader in = new InputStreamReader(new FileInputStream(file))) {
            properties.load(in);
         }
      }
      return properties;
   }
}
