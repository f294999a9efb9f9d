/*
 * Swaps visibility between the chat frame and its root: the frame flips, the root takes the
 * frame's old state, then the panel is told.
 */
package app.game;

public final class PanelToggleTask implements Runnable {
    public final HudManager panel;

    public PanelToggleTask(HudManager hud) {
        this.panel = hud;
    }

    @Override
    public final void run() {
        boolean shown = this.panel.chatFrame.shown;
        this.panel.chatFrame.setShown(!shown);
        this.panel.chatFrameRoot.setShown(shown);
        this.panel.onToggled(this.panel.chatFrame);
    }
}
