package app.game;

/**
 * When run, queues a ValueMessage with the entry's level on the global session outbox.
 */
public final class ShowMessageTask implements Runnable {
    public final SortableEntry state;

    public ShowMessageTask(SortableEntry state) {
        this.state = state;
    }

    @Override
    
    public final void run() {
        Game2.session.outbox.enqueue(new ValueMessage(this.state.level));
    }
}
