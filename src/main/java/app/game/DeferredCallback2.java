package app.game;

public final class DeferredCallback2 implements Runnable {
   public final ConfirmDialog owner;

   public DeferredCallback2(ConfirmDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void run() {
      // Cancel closes the dialog, as in the string constructor's dialogs.
      new DeferredCallbackRunner(this.owner).run();
   }
}
