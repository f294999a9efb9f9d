package app.game;

/**
 * When run, disables Console.INSTANCE.
 */
public final class AudioDisableTask implements Runnable {
   @Override
   public final void run() {
      Console.INSTANCE.setEnabled(false);
   }
}
