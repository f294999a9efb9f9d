package app.game;

public final class ConsoleCloseTask implements Runnable {
   public final Dismissable target;

   public ConsoleCloseTask(Dismissable target) {
      this.target = target;
   }

   /**
    * The target must be a Widget; the desktop closes it.
    */
   @Override
   public final void run() {
      Dismissable widget = this.target;
      Console.instance.close((Widget) widget);
   }
}
