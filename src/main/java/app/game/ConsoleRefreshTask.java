/*
 * Runnable that asks the held console to refresh with zero, true and four false flags.
 */
package app.game;

public final class ConsoleRefreshTask implements Runnable {

    public final Console host;

    public ConsoleRefreshTask(Console console) {
        this.host = console;
    }

    @Override
    public final void run() {
        this.host.refresh(0, true, false, false, false, false);
    }
}
