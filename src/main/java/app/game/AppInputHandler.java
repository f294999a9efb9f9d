package app.game;

import java.awt.Desktop;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.SwingUtilities;

import org.lwjgl.glfw.GLFW;

/**
 * The desktop's platform services (Game2.inputHandler): devices, folders and files of this
 * machine, its id, and restarting the client.
 */
public final class AppInputHandler {
   public static final Logger2 LOG = LoggerFactory.getLogger(AppInputHandler.class);
   /** The key handler that controller input is delivered to. */
   public InputHandler2 keys;

   public final void register(InputHandler2 keys) {
      this.keys = keys;
   }

   /** Cartridge images can be read from any drive of a desktop. */
   public final boolean supports(DeviceType type) {
      return type == DeviceType.REMOVABLE_MEDIA || hasDevice(type);
   }

   public final boolean accepts(DeviceType type) { return supports(type); }

   /**
    * The entries of this machine that the server's filter matches (ItemBatchTask). The tree does
    * not show what the client looks through, so nothing is looked through and nothing matches.
    */
   public final Glyph[] lookup(BloomFilter filter) {
      return new Glyph[0];
   }

   public final boolean hasDevice(DeviceType type) {
      if (type == DeviceType.JOYSTICK) {
         for (int jid = GLFW.GLFW_JOYSTICK_1; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
            if (GLFW.glfwJoystickPresent(jid)) {
               return true;
            }
         }
         return false;
      }
      return type == DeviceType.REMOVABLE_MEDIA;
   }

   public final String describe(DeviceType type) {
      return type.name();
   }

   public final String getDeviceName(DeviceType type) {
      return type.name();
   }

   public final boolean canOpen(String uri) {
      return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
   }

   public final void openDirectory(File dir) {
      dir.mkdirs();
      try {
         Desktop.getDesktop().open(dir);
      } catch (Exception e) {
         LOG.error("Can't open " + dir, e);
      }
   }

   /**
    * Lets the player choose a file, then hands it to onChosen.
    */
   public final void execute(Predicate<DataReader> onChosen) {
      scan(onChosen, null);
   }

   /**
    * Lets the player choose a file, offering only those with one of the extensions (all files
    * with none), then hands it to onChosen.
    */
   public final void scan(Predicate<DataReader> onChosen, String description, String... extensions) {
      SwingUtilities.invokeLater(() -> {
         JFileChooser chooser = new JFileChooser(new File("."));
         if (extensions.length > 0) {
            chooser.setFileFilter(new FileNameExtensionFilter(description, extensions));
         }
         if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            GameContext2.loader.post(() -> onChosen.test(new FilePath(file, FileLocation.Absolute)));
         }
      });
   }

   public final void post(Predicate<DataReader> onChosen) { execute(onChosen); }

   /**
    * This machine's id: the SHA-1 of /etc/machine-id (or of the user's name and home without one).
    */
   public final byte[] fingerprint() {
      try {
         byte[] id;
         if (new File("/etc/machine-id").exists()) {
            id = Files.readAllBytes(Paths.get("/etc/machine-id"));
         } else {
            id = (System.getProperty("user.name") + System.getProperty("user.home")).getBytes(StandardCharsets.UTF_8);
         }
         return MessageDigest.getInstance("SHA-1").digest(id);
      } catch (Exception e) {
         throw new GameRuntimeException(e);
      }
   }

   /** Whether a change of the window mode needs the window made again (a restart). */
   public boolean recreateWindow = true;

   /** Saves the display settings. */
   public final void persist() {
      KeyBindings.commit();
   }

   public final void commit() {
      persist();
   }

   /** Drops a pending window-mode request (entering the world). */
   public final void reset() {
      recreateWindow = true;
   }

   public final void setRecreateWindow(boolean recreate) {
      recreateWindow = recreate;
   }

   /** 0 windowed, 1 full screen, 2 borderless; applied at the next start. */
   public final void setWindowMode(int mode) {
      KeyBindings.windowMode = (byte) mode;
      KeyBindings.changed = true;
   }

   /** The UI layouts the player can choose: the platforms' ids ("android" is the touch layout). */
   public final String[] getKeyboardLayouts() {
      ArrayList<String> layouts = new ArrayList<>();
      for (Platform2 platform : Platform2.values()) {
         if (platform.isSupported()) {
            layouts.add(platform.getPlatformId());
         }
      }
      return layouts.toArray(new String[0]);
   }

   /**
    * Starts the client again as this JVM runs it (its java, its arguments, its class path and the
    * client's main class; the process's own command line can't be had once it is long), then ends
    * this one.
    */
   public final void restart() {
      try {
         new ProcessBuilder(restartCommand()).inheritIO().start();
         GameContext2.loader.running = false;
      } catch (Exception e) {
         LOG.error("Can't restart the client", e);
      }
   }

   static List<String> restartCommand() {
      List<String> command = new ArrayList<>();
      command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
      command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
      command.add("-cp");
      command.add(System.getProperty("java.class.path"));
      command.add(DesktopLauncher.class.getName());
      return command;
   }
}
