/*
 * Runnable that clears the shared Console instance each time it runs.
 */
package app.game;

public final class ClearConsoleLogTask implements Runnable {
   @Override
   public final void run() {
      Console.instance.clear();
   }
}
