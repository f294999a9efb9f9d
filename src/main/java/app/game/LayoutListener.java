package app.game;

import java.beans.PropertyChangeEvent;

/**
 * Run after each layout of the hotkey bar (HotkeyBarPanel): hands the bar's position to its
 * {@link PropertyChangeSync}, which keeps it in KeyBindings.
 */
public final class LayoutListener implements Runnable {
    public final HotkeyBarPanel panel;
    public final PropertyChangeSync sync;

    public LayoutListener(HotkeyBarPanel panel) {
        this.panel = panel;
        this.sync = new PropertyChangeSync(panel);
    }

    @Override
    public final void run() {
        this.sync.propertyChange(new PropertyChangeEvent(this.panel, "x", null, this.panel.x));
        this.sync.propertyChange(new PropertyChangeEvent(this.panel, "y", null, this.panel.y));
    }
}
