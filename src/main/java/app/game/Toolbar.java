package app.game;

/**
 * The HUD's pop-up button bar (HudManager.toggleToolbar). Each of its two buttons opens a menu at
 * itself: okButton the debug menu (DebugMenuBuilder), cancelButton the main menu (ResultNotifier2).
 * The tree names no texts for them; the theme draws them.
 */
public final class Toolbar extends Panel {
    public final HudManager hud;
    public final Button okButton = new Button();
    public final Button cancelButton = new Button();

    public Toolbar(HudManager hud) {
        this.hud = hud;
        this.setTheme("toolbar");
        this.okButton.setTheme("okbutton");
        this.cancelButton.setTheme("cancelbutton");
        this.okButton.addCallback(new DebugMenuBuilder(this));
        this.cancelButton.addCallback(new ResultNotifier2(this));
        this.setHorizontalGroup(this.createSequentialGroup(this.okButton, this.cancelButton));
        this.setVerticalGroup(this.createParallelGroup(this.okButton, this.cancelButton));
    }

    /** Closes the bar, as the HUD's toggle does. */
    public final void dismiss() {
        if (this.hud.toolbar == this) {
            this.hud.toggleToolbar();
        }
    }
}
