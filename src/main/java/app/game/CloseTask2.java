package app.game;

public final class CloseTask2 implements Runnable {
   public final Dismissable target;

   public CloseTask2(Dismissable target) {
      this.target = target;
   }

   /**
    * The target must be a Widget; it is closed by its own manager.
    */
   @Override
   public final void run() {
      Dismissable widget = this.target;
      ((Widget)widget).manager.close(widget);
   }
}
