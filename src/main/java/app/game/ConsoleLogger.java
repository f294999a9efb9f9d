package app.game;

public final class ConsoleLogger implements StringListener {
   @Override
   public final void onValue(String message) {
      // Every message is forwarded unchanged to GameContext2.timer.
      GameContext2.timer.log(message);
   }
}
