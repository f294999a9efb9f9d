/*
 * Keeps the handle given at construction; every run calls close on it, so repeated runs close it
 * repeatedly.
 */
package app.game;

/**
 * Closes the wrapped session when run
 */
public final class SessionCloseTask implements Runnable {

    public final SessionHandle session;

    public SessionCloseTask(SessionHandle session) {
        this.session = session;
    }

    @Override
    public final void run() {
        session.close();
    }
}
