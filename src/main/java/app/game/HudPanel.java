package app.game;

/**
 * A layer of the HUD that shows one view over the game screen (the overlay slot of HudManager).
 * The view fills the layer.
 */
public class HudPanel extends Widget {
    public final Widget hud;
    public Widget content;

    public HudPanel() {
        this(null, null);
    }

    public HudPanel(Widget hud, Widget content) {
        this.hud = hud;
        this.setTheme("hudpanel");
        if (content != null) {
            this.content = content;
            this.addChild(content);
        }
    }

    /** Takes the layer off the HUD. */
    public final void dismiss() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    @Override
    public int layoutWidth() {
        return this.content != null ? this.content.getPreferredWidth() : 0;
    }

    @Override
    public int layoutHeight() {
        return this.content != null ? this.content.getPreferredHeight() : 0;
    }

    @Override
    public void layoutChildren() {
        if (this.content != null) {
            this.layoutChild(this.content);
        }
    }
}
