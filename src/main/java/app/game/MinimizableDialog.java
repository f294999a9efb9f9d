package app.game;

/**
 * A window that can shrink to a small view (minimizedView, typically one button) that the HUD
 * stacks at its bottom right corner; frame is the full view it shows otherwise.
 */
public class MinimizableDialog extends Actor2 {

    public final Widget minimizedView = new Widget();
    public Panel frame;
    /** The minimized view's button. */
    public SizedButton shadow;
    public boolean minimized;

    public MinimizableDialog(String style) {
        this.setStyleName(style);
        this.minimizedView.setVisible(false);
    }

    /**
     * Shows the small view in place of the full one (true) or the full one again (false); with
     * focus, the restored window takes the keyboard focus.
     */
    public void setMinimized(boolean minimized, boolean focus) {
        this.minimized = minimized;
        if (this.frame != null) {
            this.frame.setVisible(!minimized);
        }
        this.minimizedView.setVisible(minimized);
        this.pack();
        if (!minimized && focus) {
            FocusManager.requestFocus(this);
        }
    }
}
