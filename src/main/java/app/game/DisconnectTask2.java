package app.game;

public final class DisconnectTask2 implements Runnable {
    public final Toolbar session;

    public DisconnectTask2(final Toolbar session) {
        super();
        this.session = session;
    }

    @Override
    public final void run() {
        HudManager manager = HudManager.instance;
        // The call passes true only when no filter window exists. The session layout is refreshed
        // afterwards.
        boolean noFilterWindow = manager.filterWindow == null ? true : false;
        manager.toggleFilter(null, noFilterWindow, false);
        this.session.refreshLayout();
    }
}
