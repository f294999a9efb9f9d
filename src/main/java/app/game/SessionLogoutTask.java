package app.game;

/** The confirmed logout of the game menu: the session logs off as the console's logout does. */
public final class SessionLogoutTask implements Runnable {
    @Override
    public final void run() {
        if (Game2.session != null && !Game2.session.disposed) {
            Game2.session.registerListeners();
        }
    }
}
