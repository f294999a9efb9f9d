package app.game;

public final class RetryTask3 implements Runnable {
   public final ToggleButtonWidget owner;

   public RetryTask3(ToggleButtonWidget owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // setOn is only called when the state is off; the log line is written on every run.
      if (!this.owner.state.isOn()) {
         this.owner.state.setOn(true);
      }

      Console.instance.log(-1, Strings2.get(1197));
   }
}
