/*
 * Resource tied to a unit that is active when the unit's charge passes 17.5 or its stats are
 * active. It never expires, and its priority is 11 when facing left, else 19.
 */
package app.game;

public final class ActionToggle extends ExpiringResource
{
    public UnitState2 unit;
    public boolean facingLeft;

    public ActionToggle(final UnitState2 unit, final boolean facingLeft) {
        this.unit = unit;
        this.facingLeft = facingLeft;
    }

    @Override
    public final boolean isActive() {
        // Charge 18 doubles to 36, which passes 35 and activates it.
        return this.unit.charge * 2.0f > 35.0f || this.unit.stats.active;
    }

    @Override
    public final boolean isExpired() {
        return false;
    }

    @Override
    public final int getPriority() {
        return this.facingLeft ? 11 : 19;
    }

    @Override
    public final void dispose() {
    }
}
