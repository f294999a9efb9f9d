/*
 * Builds a PreviewStage for the panel and adds it to the bag window's content area only when that
 * window has nothing selected; otherwise the new stage is dropped.
 */
package app.game;

public final class EnsureWindowTask implements Runnable {

    public final Entity panel;

    public EnsureWindowTask(Entity window) {
        this.panel = window;
    }

    @Override
    public final void run() {
        PointsShopWindow bagWindow = HudManager.instance.bagWindow;
        PreviewStage bp = new PreviewStage(panel);

        if (bagWindow.selected == null) {
            bagWindow.selected = bp;
            bagWindow.addChild(bp, bagWindow.getContentBounds());
        }
    }

}
