/*
 * Provides a Runnable whose run method does nothing.
 */
package app.game;

public final class NoOpRunnable3 implements Runnable {
   @Override
   public final void run() {
   }
}
