package app.game;

/**
 * When run, disables Console.instance.
 */
public final class AudioDisableTask implements Runnable {
   @Override
   public final void run() {
      Console.instance.setEnabled(false);
   }
}
