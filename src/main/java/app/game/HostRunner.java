package app.game;

/**
 * Adapts host.decrement() to Runnable; each run decrements once.
 */
public final class HostRunner implements Runnable {
   public final FloatValueAdjuster host;

   public HostRunner(FloatValueAdjuster host) {
      super();
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.decrement();
   }
}
