package app.game;

/**
 * The first step of a logout (GameSession2.registerListeners): marks the session disposed before
 * its connections are closed, so that the closed chat relay is not reconnected
 * (removeActiveMap, runAnnouncements) and a second logout finds it logged off (LogoutCommand).
 */
public final class ClientHandlerTask implements Runnable {
   public final GameSession2 owner;

   public ClientHandlerTask(GameSession2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.disposed = true;
   }
}
