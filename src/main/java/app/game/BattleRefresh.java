package app.game;

/**
 * Redraws the attacker's sprites once its move's ops have run.
 */
public final class BattleRefresh extends ExpiringResource {
    public final Context4 unit;

    public BattleRefresh(Context4 unit) {
        this.unit = unit;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        this.unit.refreshOverlay();
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
