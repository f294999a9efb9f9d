package app.game;

public final class StartTask2 implements Runnable {
   public final FloatValueAdjuster adjuster;

   public StartTask2(FloatValueAdjuster adjuster) {
      this.adjuster = adjuster;
   }

   @Override
   public final void run() {
      // Lets one increment be posted as a Runnable.
      this.adjuster.increment();
   }
}
