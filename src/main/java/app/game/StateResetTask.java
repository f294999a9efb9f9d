/*
 * Starts a connection for Game2.login through NetConnector; if it does not start, that task's
 * state is set to 2.
 */
package app.game;

public final class StateResetTask implements Runnable {
    @Override
    public final void run() {
        UpdateTask owner = Game2.login;
        UpdateTask runtimeProvider = owner;

        boolean started = NetConnector.connectWithListener(owner);
        if (!started) {
            runtimeProvider.state = 2;
        }
    }
}
