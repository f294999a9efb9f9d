/*
 * Moves the shared login task from state 8 to 9 and queues a ByteCommand carrying its command
 * code. It does nothing when the login task is missing or in any other state.
 */
package app.game;

public final class StateTransitionTask implements Runnable {
    public StateTransitionTask() {
    }

    @Override
    public final void run() {
        UpdateTask login = Game2.login;
        if (login == null || login.state != 8) {
            return;
        }
        login.state = 9;
        login.updater.enqueue(new ByteCommand(login.commandCode));
    }
}
