/*
 * Opens a preview of owner in the HUD's bag window. It becomes the window's selection and content
 * only when nothing is selected yet; otherwise the new PreviewStage is dropped.
 */
package app.game;

public final class ConnectTask4 implements Runnable
{
    public final Entity owner;
    
    public ConnectTask4(final Entity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final PointsShopWindow shopScreen = HudManager.instance.bagWindow;
        final PreviewStage displayElement = new PreviewStage(this.owner);
        if (shopScreen.selected == null) {
            shopScreen.selected = displayElement;
            shopScreen.addChild(displayElement, shopScreen.getContentBounds());
        }
    }
}
