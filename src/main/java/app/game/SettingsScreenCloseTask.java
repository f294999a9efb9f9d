/*
 * Runnable that closes the given SettingsScreen when run.
 */
package app.game;

public final class SettingsScreenCloseTask implements Runnable {
    public final SettingsScreen closeable;

    public SettingsScreenCloseTask(SettingsScreen closeable) {
        this.closeable = closeable;
    }

    @Override
    public void run() {
        this.closeable.close();
    }
}
