package app.game;

public final class ConsoleLogger implements StringListener {
   @Override
   public final void onValue(String message) {
      // Every message is forwarded unchanged to Engine.timer.
      Engine.timer.log(message);
   }
}
