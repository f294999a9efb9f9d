/*
 * Runnable that, when run, sets the shared loader's running flag to false.
 */
package app.game;

public final class ClearFlagTask2 implements Runnable {
   @Override
   public final void run() {
      GameContext2.loader.running = false;
   }
}
