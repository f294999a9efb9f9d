package app.game;

public final class SessionState extends ExpiringResource {
    public GridPos owner;

    public SessionState(GridPos panel) {
        owner = panel;
    }

    @Override
    public final boolean isActive() {
        Widget overlay = Game2.gameClient.battleScreen.hud.root;
        // Active while there is no board root or the root is hidden.
        return overlay == null || !overlay.visible;
    }

    @Override
    public final void dispose() {
        Board hud = Game2.gameClient.battleScreen.hud;
        hud.messageLabel.setText("");
        hud.reset();
        hud.finished = true;
        hud.update();
        // On mobile or headless, the root is wrapped in a fullscreen container. The side panel
        // is then removed and attached again after that container.
        if (Game2.isMobileOrHeadless()) {
            hud.prepareLayout();
            hud.finalView = new FullscreenContainer(hud.root);
            hud.attach(hud.finalView, hud.bounds());
            hud.removeWidget(hud.sidePanel);
            hud.attach(hud.sidePanel, hud.bounds());
        }
        hud.root.setEnabled(true);
        hud.setState(hud.initialState, 3);
    }

    @Override
    public final boolean isExpired() {
        return false;
    }

    @Override
    public final int getPriority() {
        return 10;
    }
}
