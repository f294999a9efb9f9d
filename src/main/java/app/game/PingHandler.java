/*
 * Handles the /ping command by queueing a TogglePacket stamped with the current time in
 * milliseconds. The arguments are ignored.
 */
package app.game;

public final class PingHandler extends CommandHandler {
   public PingHandler() {
      super("/ping");
   }

   @Override
   public final void execute(String[] args) {
      Game2.session.outbox.enqueue(new TogglePacket(System.currentTimeMillis(), false));
   }
}
