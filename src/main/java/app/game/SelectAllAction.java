package app.game;

/**
 * The PC frame's select-all button under the name PcFrame gives it; ActiveUnitUpdater selects the
 * slots (the unselect-all button, ScreenRefreshTask, unselects them again).
 */
public final class SelectAllAction implements Runnable {
    public final PcFrame screen;

    public SelectAllAction(final PcFrame screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        new ActiveUnitUpdater(this.screen).run();
    }
}
