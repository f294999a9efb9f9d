package app.game;

/**
 * Shown by HudManager.toggleServer in place of the guild window while the player has no guild;
 * its close button runs toggleServer(false), as the guild window's does.
 */
public final class FallbackWindow extends Actor2 {

    public final HudManager hud;

    public FallbackWindow(HudManager hud) {
        this.hud = hud;
        this.setContent(new Panel());
        this.addCloseCallback(() -> hud.toggleServer(false));
    }
}
