/*
 * A resource that is always active with priority 8. When disposed, it refreshes its host unit's
 * animation and sprites, moves the unit's draw position to its HUD coordinates in the current
 * battle, and flushes the unit's state.
 */
package app.game;

public final class ScreenState extends ExpiringResource {

    public GridPos config;
    public Context4 host;

    public ScreenState(Context4 host, GridPos config) {
        System.currentTimeMillis();
        this.host = host;
        this.config = config;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        // True only when the stored grid row matches the battle's current row; the same flag
        // drives both the animation setup and the sprite rebuild.
        final boolean doAction = config.row == Game2.battle.getCurrentRow();
        this.host.setupAnimation(doAction);
        this.host.rebuildSprites(doAction);
        Context4 unit = this.host;
        unit.animation.drawX = unit.getHudX(Game2.battle);
        unit = this.host;
        unit.animation.drawY = unit.getHudY(Game2.battle);
        // State is flushed last, after the draw position has been updated.
        this.host.state.flush();
    }

    @Override
    public final int getPriority() {
        return 8;
    }
}
