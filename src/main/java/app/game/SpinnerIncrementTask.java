/*
 * Advances the given number spinner editor by one increment when run.
 */
package app.game;

public final class SpinnerIncrementTask implements Runnable {
   public final NumberSpinnerEditor adjuster;

   public SpinnerIncrementTask(NumberSpinnerEditor adjuster) {
      this.adjuster = adjuster;
   }

   @Override
   public final void run() {
      this.adjuster.increment();
   }
}
