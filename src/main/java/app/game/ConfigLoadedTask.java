package app.game;

/**
 * Posted once the server's settings (ConfigReader) are in GameConfig: lays the screens out again
 * so that what depends on them is shown anew.
 */
public final class ConfigLoadedTask implements Runnable {

   @Override
   public final void run() {
      if (Console.instance != null) {
         Console.instance.refresh();
      }
   }
}
