package app.game;

public final class StartTask2 implements Runnable {
   public final NumberSpinnerEditor adjuster;

   public StartTask2(NumberSpinnerEditor adjuster) {
      this.adjuster = adjuster;
   }

   @Override
   public final void run() {
      // Lets one increment be posted as a Runnable.
      this.adjuster.increment();
   }
}
