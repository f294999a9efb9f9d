package app.game;

/**
 * The attacker's step of a move: the script of the move it uses (shieldValue), played from its
 * slot as a TileAction with no target.
 */
public final class AttackStep extends ExpiringResource {
    public final Context4 unit;
    public final TileAction step;

    public AttackStep(Context4 unit) {
        this.unit = unit;
        this.step = new TileAction(unit.slotIndex, unit.positionIndex, (byte) -1, (byte) -1, unit.shieldValue, false);
    }

    @Override
    public final boolean isActive() {
        return this.step.isActive();
    }

    @Override
    public final void dispose() {
        this.step.dispose();
    }

    @Override
    public final int getPriority() {
        return this.step.getPriority();
    }
}
