package app.game;

/**
 * Adapts ChangelogFrame.loadChangelog to Runnable, so the load can be passed anywhere a Runnable
 * is accepted.
 */
public final class ChangelogLoadTask implements Runnable {
    public final ChangelogFrame task;

    public ChangelogLoadTask(final ChangelogFrame task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.loadChangelog();
    }
}
