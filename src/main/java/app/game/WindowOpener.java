package app.game;

/**
 * Toggles the HUD's tab panel. If a panel is open, it is removed and the field is cleared.
 * Otherwise, when a window is given, a new SlotPanel for it is added, invalidated and centred.
 */
public final class WindowOpener implements Runnable {
    public final HudManager owner;
    public final PlayerSlot window;

    public WindowOpener(HudManager owner, PlayerSlot window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void run() {
        SlotPanel panel = this.owner.tabPanel;
        if (panel != null) {
            this.owner.removeComponent(panel);
            this.owner.tabPanel = null;
        } else if (this.window != null) {
            this.owner.tabPanel = new SlotPanel(this.window);
            this.owner.addComponent(this.owner.tabPanel);
            this.owner.tabPanel.invalidate();
            // Centres the panel on the screen. For example, a 1280 by 720 window and a 400 by 300
            // panel give the position (440, 210).
            this.owner.tabPanel.setPosition((Game2.gameClient.getWidth() / 2) - (((Widget) this.owner.tabPanel).width / 2), (Game2.gameClient.getHeight() / 2) - (this.owner.tabPanel.height / 2));
        }
    }
}
