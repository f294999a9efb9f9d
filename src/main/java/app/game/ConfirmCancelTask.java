package app.game;

public final class ConfirmCancelTask implements Runnable {
   public final ConfirmDialog owner;

   public ConfirmCancelTask(ConfirmDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void run() {
      // Cancel closes the dialog, as in the string constructor's dialogs.
      new DeferredCallbackRunner(this.owner).run();
   }
}
