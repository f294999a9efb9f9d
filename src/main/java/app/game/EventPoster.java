package app.game;

/**
 * Posts a new {@link Event} to the session's outbox.
 */
public final class EventPoster implements Runnable {

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // A new Event is created on every run; none is reused between posts.
        Game2.session.outbox.enqueue(new Event());
    }
}
