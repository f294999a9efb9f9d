/*
 * Runnable that, when run, submits a new AddonsLoader to GameContext2's shared loader.
 */
package app.game;

public final class StartTask implements Runnable {

   @Override
   public final void run() {
      GameContext2.loader.submit(new AddonsLoader());
   }
}
