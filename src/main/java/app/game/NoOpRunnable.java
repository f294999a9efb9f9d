/*
 * A Runnable whose run method has no effect at all.
 */
package app.game;

public final class NoOpRunnable implements Runnable {
   @Override
   public void run() {
   }
}
