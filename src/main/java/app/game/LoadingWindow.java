package app.game;

/**
 * The HUD's loading window (HudManager.loadingWindow): opened from the debug menu
 * (HudManager.toggleLoading(true)) and closed by toggleLoading(false) or its close button.
 */
public final class LoadingWindow extends Actor2 {

    public final HudManager hud;

    public LoadingWindow(HudManager hud) {
        this.hud = hud;
        this.setContent(new Panel());
        this.addCloseCallback(() -> hud.toggleLoading(false));
    }
}
