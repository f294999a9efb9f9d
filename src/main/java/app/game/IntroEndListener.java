package app.game;

/**
 * Ends the intro of ModelPreviewScreen: once the psel_all animation has played, the choices are
 * set up (SceneInitTask) and the screen takes keys.
 */
public final class IntroEndListener implements PanelListener {
    public final ModelPreviewScreen screen;

    public IntroEndListener(ModelPreviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAccept() {
        new SceneInitTask(this.screen).run();
    }

    @Override
    public void onCancel() {
    }
}
