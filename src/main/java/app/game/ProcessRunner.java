/*
 * Adapts a Processor to Runnable, so running it calls process once per run.
 */
package app.game;

public final class ProcessRunner implements Runnable {
   public final Processor processor;

   public ProcessRunner(Processor processor) {
      this.processor = processor;
   }

   @Override
   public final void run() {
      this.processor.process();
   }
}
