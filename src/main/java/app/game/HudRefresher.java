package app.game;

/**
 * Runs when the "Error loading ToS" message is closed: the login ends, so the login screen goes
 * back to its title menu (GameStateHandler shows state 1).
 */
public final class HudRefresher implements Runnable {
   @Override
   public void run() {
      UpdateTask login = Game2.login;
      if (login != null) {
         login.release();
         Game2.login = null;
      }
   }
}
