package app.game;

/**
 * The HUD's side panel (HudManager.sidePanel): a frameless layer placed at (0, 0) and packed with
 * the HUD's layout; it holds no widgets of its own.
 */
public final class SidePanel extends Actor2 {

    public SidePanel() {
        this.setContent(new Panel());
    }
}
