/*
 * Timed task that calls settleWin on its stored slot screen when run.
 */
package app.game;

public final class CloseScreenTask extends TimedTask {
    public final SlotScreen screen;

    public CloseScreenTask(SlotScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.settleWin();
    }
}
