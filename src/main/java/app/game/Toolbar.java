package app.game;

/**
 * The HUD's toolbar (HudPanel) as a pop-up bar in the middle of the HUD (HudManager.toggleToolbar);
 * it closes through the same toggle.
 */
public final class Toolbar extends HudPanel {
    public Toolbar(HudManager hud) {
        super(hud, null);
    }

    /** Closes the bar, as the HUD's toggle does. */
    @Override
    public void dismiss() {
        if (((HudManager) this.hud).toolbar == this) {
            ((HudManager) this.hud).toggleToolbar();
        }
    }
}
