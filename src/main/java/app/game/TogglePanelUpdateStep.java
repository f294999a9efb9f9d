package app.game;

/**
 * Behaves like PanelUpdateStep, except that it always reports itself as a toggle.
 */
public final class TogglePanelUpdateStep extends PanelUpdateStep {
    public TogglePanelUpdateStep(Context4 unit, UnitInfoPanel panel) {
        super(unit, panel);
    }

    @Override
    public final boolean isToggle() {
        return true;
    }
}
