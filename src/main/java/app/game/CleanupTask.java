package app.game;

// Task that asks the session to refresh state and then closes the shop screen.
public final class CleanupTask implements Runnable {
    public final PointsShopWindow target;

    public CleanupTask(PointsShopWindow target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Refresh runs before close, and Game2.session must already be set.
        Game2.session.refresh();
        target.close();
    }
}
