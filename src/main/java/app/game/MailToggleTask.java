/*
 * Runnable that calls toggleFilter with true when no filter window exists and false otherwise,
 * then has the held panel refresh its layout.
 */
package app.game;

public final class MailToggleTask implements Runnable {
    public final HudPanel session;

    public MailToggleTask(final HudPanel session) {
        super();
        this.session = session;
    }

    @Override
    public final void run() {
        HudManager manager = HudManager.instance;
        boolean noFilterWindow = manager.filterWindow == null ? true : false;
        manager.toggleFilter(null, noFilterWindow, false);
        this.session.refreshLayout();
    }
}
