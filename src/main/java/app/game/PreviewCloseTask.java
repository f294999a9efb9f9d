/*
 * Closes, through the console singleton, the preview widget that this task was built for.
 */
package app.game;

public final class PreviewCloseTask implements Runnable {
   public final PreviewWidget3 owner;

   public PreviewCloseTask(PreviewWidget3 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Console.instance.close(this.owner);
   }
}
