package app.game;

/**
 * The HUD window the server opens with UI request kind 24 for a request id; the tree gives it no
 * content beyond that id. Its close button takes it off the HUD.
 */
public final class GamePanelDialog2 extends Actor2 {

    public final byte requestId;

    public GamePanelDialog2(byte requestId) {
        this.requestId = requestId;
        this.setContent(new Panel());
        this.addCloseCallback(() -> {
            if (this.parent != null) {
                this.parent.removeComponent(this);
            }
        });
    }
}
