/*
 * Runnable that closes its stored PreviewWidget on the shared Console instance.
 */
package app.game;

public final class OwnerRefreshTask implements Runnable {
   public final PreviewWidget owner;

   public OwnerRefreshTask(PreviewWidget owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Console.instance.close(this.owner);
   }
}
