package app.game;

public final class UpdateTask6 implements Runnable {

    public final GameSession2 owner;

    public UpdateTask6(GameSession2 owner) {
        this.owner = owner;
    }

    /**
     * Flushes the owner's outbox each time this runs.
     */
    @Override
    public final void run() {
        owner.outbox.flush();
    }
}
