package app.game;

public final class StateTransitionTask implements Runnable {
    public StateTransitionTask() {
    }

    @Override
    public final void run() {
        UpdateTask timer = Game2.login;
        // Acts only in state 8. Setting state 9 before enqueueing makes later runs do nothing.
        if (timer == null || timer.state != 8) {
            return;
        }
        timer.state = 9;
        timer.updater.enqueue(new ByteCommand(timer.commandCode));
    }
}
