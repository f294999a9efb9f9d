package app.game;

public final class LogoutTask implements Runnable {

    public final GameSession2 owner;

    public LogoutTask(GameSession2 owner) {
        this.owner = owner;
    }

    /**
     * Closes the owner's game connection (the logout).
     */
    @Override
    public final void run() {
        owner.outbox.disconnect();
    }
}
