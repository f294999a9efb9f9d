package app.game;

/** Runnable that hands the session to its flush routine. */
public final class SessionFlushTask implements Runnable {
    public final GameContext session;
    public SessionFlushTask(GameContext session) {
        this.session = session;
    }
    /**
     * The cast throws ClassCastException unless the session is a SessionContext.
     */
    @Override public final void run() {
        ((SessionContext) this.session).flushHandler.flush(this.session);
    }
}
