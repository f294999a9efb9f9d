package app.game;

/**
 * Runnable that logs "Works!" to the console instance, passing -1 first.
 */
public final class StartupLogger implements Runnable {
   @Override
   public final void run() {
      Console.instance.log(-1, "Works!");
   }
}
