package app.game;

/**
 * A step that shows a unit's current values on its panel and holds the queue until the panel's
 * bar has got there (unless canRun says it need not wait). A toggle step moves the bar to the
 * new value; the others set it at once.
 */
public class PanelUpdateStep extends ExpiringResource {
    public final Context4 unit;
    public final UnitInfoPanel panel;

    /** The op's first and second flags, for the steps an op queues with them. */
    public boolean first, second;

    public PanelUpdateStep(Context4 unit, UnitInfoPanel panel) {
        this.unit = unit;
        this.panel = panel;
    }

    public PanelUpdateStep(Context4 unit, UnitInfoPanel panel, boolean first, boolean second) {
        this(unit, panel);
        this.first = first;
        this.second = second;
    }

    /** Whether the step holds the queue until the bar has got there. */
    public boolean canRun() {
        return true;
    }

    public boolean isToggle() {
        return false;
    }

    @Override
    public boolean isActive() {
        return this.panel == null || !this.canRun() || this.panel.healthBar.finished;
    }

    @Override
    public void dispose() {
        if (this.panel != null) {
            this.panel.setTarget(this.unit, this.isToggle(), (short) -1);
        }
    }

    @Override
    public int getPriority() {
        return 7;
    }
}
