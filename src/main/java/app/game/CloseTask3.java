package app.game;

/**
 * Closes the settings screen when run, so the close can be posted as a task.
 */
public final class CloseTask3 implements Runnable {
    public final SettingsScreen closeable;

    public CloseTask3(SettingsScreen closeable) {
        this.closeable = closeable;
    }

    @Override
    public void run() {
        this.closeable.close();
    }
}
