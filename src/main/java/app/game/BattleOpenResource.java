/*
 * A battle-panel resource for a resource queue: it reports itself active while no battle panel is
 * showing and never expires. Its dispose step tears down any existing panel and installs a fresh
 * BattlePanel bound to the stored callback. How the panel is attached depends on
 * Game2.isNotHeadless(): either directly as a component, or wrapped in a fullscreen overlay.
 */
package app.game;

public final class BattleOpenResource extends ExpiringResource {

    @Override
    public final boolean isActive() {
        // A missing panel counts the same as a hidden one, so the resource stays active until a
        // visible panel exists.
        if (Game2.gameClient.battleScreen.hud.battlePanel == null) {
            return true;
        }
        return !Game2.gameClient.battleScreen.hud.battlePanel.visible;
    }

    @Override
    public final boolean isExpired() {
        return false;
    }

    public BattleOpenResource(LearnableMove callback) {
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        Board board = Game2.gameClient.battleScreen.hud;
        LearnableMove callback = this.callback;
        // Removal mirrors the two attach paths below, so the old panel goes the same way it was
        // added before the new one replaces it.
        if (Game2.isNotHeadless()) {
            if (board.battlePanel != null) {
                board.removeComponent(board.battlePanel);
                board.battlePanel = null;
            }
        } else if (board.overlay != null) {
            board.battlePanel = null;
            board.clearOverlay();
        }

        // The new panel is built whether or not an old one was found.
        board.battlePanel = new BattlePanel(board, callback);
        if (Game2.isNotHeadless()) {
            board.addComponent(board.battlePanel, board.getLayer());
        } else {
            board.clearOverlay();
            board.overlay = new FullscreenContainer(board.battlePanel);
            board.addComponent(board.overlay, board.getLayer());
        }

    }

    @Override
    public final int getPriority() {
        // Fixed priority value 9, compared by whatever schedules these resources.
        return 9;
    }

    public LearnableMove callback;
}
