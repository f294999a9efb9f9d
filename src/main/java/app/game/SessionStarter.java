/*
 * Queues a one-byte message of value 0 on the session outbox, then schedules a WindowOpener for
 * the session's hud through the loader.
 */
package app.game;

public final class SessionStarter implements Runnable {
   public SessionStarter() {
   }

   @Override
   public final void run() {
      Controller4 session;
      (session = Game2.session).outbox.enqueue(new ByteMessage((byte)0));
      HudManager hud = session.session.hud;
      GameContext2.loader.runLater(new WindowOpener(hud, null));
   }
}
