/*
 * Runnable whose every run calls decrement() once on the stored NumberSpinnerEditor.
 */
package app.game;

public final class HostRunner implements Runnable {
   public final NumberSpinnerEditor host;

   public HostRunner(NumberSpinnerEditor host) {
      super();
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.decrement();
   }
}
