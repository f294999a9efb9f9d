package app.game;

/**
 * A step that waits for an animation of a unit to finish, having shown the unit's panel again
 * when it ran.
 */
public final class Chain extends ExpiringResource {
    public final Context4 unit;
    public final UnitInfoPanel panel;
    public final Effect effect;

    public Chain(Context4 unit, UnitInfoPanel panel, Effect effect) {
        this.unit = unit;
        this.panel = panel;
        this.effect = effect;
    }

    @Override
    public final boolean isActive() {
        return this.effect == null || this.effect.isDone();
    }

    @Override
    public final void dispose() {
        if (this.panel != null && this.unit != null) {
            this.panel.setTarget(this.unit, true, this.unit.prevHp);
        }
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
