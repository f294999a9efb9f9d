package app.game;

/** Shows a status on its view, on the UI thread. */
public final class StatusViewUpdate implements Runnable {
   public final StatusView view;
   public final StatusInfo status;

   public StatusViewUpdate(StatusView view, StatusInfo status) {
      this.view = view;
      this.status = status;
   }

   @Override
   public final void run() {
      this.view.show(this.status);
   }
}
