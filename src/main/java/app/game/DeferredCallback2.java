package app.game;

public final class DeferredCallback2 implements Runnable {
   public final ConfirmDialog owner;

   public DeferredCallback2(ConfirmDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void run() {
      ConfirmDialog owner = this.owner;
      // The owner must be a DialogWindow, or the cast throws. If no confirm handler is set,
      // nothing happens.
      DialogWindow handler = ((DialogWindow)owner).confirmHandler;
      if (handler != null) {
         handler.onConfirm(owner);
      }

   }
}
