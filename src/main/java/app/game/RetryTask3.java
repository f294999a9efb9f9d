package app.game;

public final class RetryTask3 implements Runnable {
   public final ToggleButtonWidget owner;

   public RetryTask3(ToggleButtonWidget owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // The toggle is selected only when it is not yet; the log line is written on every run.
      if (!this.owner.isSelected()) {
         this.owner.setSelected(true);
      }

      Console.instance.log(-1, Strings2.get(1197));
   }
}
