package app.game;

/**
 * Behaves like PanelUpdateStep, except that it always reports itself as a toggle.
 */
public final class ToggleAction2 extends PanelUpdateStep {
    public ToggleAction2(Context4 unit, UnitInfoPanel panel) {
        super(unit, panel);
    }

    @Override
    public final boolean isToggle() {
        return true;
    }
}
