package app.game;

/**
 * The step after a unit is announced: the unit comes onto the field. Its sprites are set up for
 * its side (the player's own units from the back), its panel position is taken from the battle,
 * and it calls out (its cry).
 */
public final class AnnounceHandler extends ExpiringResource {
    public final BattleState battle;
    public final Context4 target;
    public final boolean isPlayer;
    public final EntityKind kind;
    public boolean done;

    public AnnounceHandler(BattleState battle, Context4 target, boolean isPlayer, EntityKind kind) {
        this.battle = battle;
        this.target = target;
        this.isPlayer = isPlayer;
        this.kind = kind;
    }

    @Override
    public final boolean isActive() {
        return this.done;
    }

    @Override
    public final void dispose() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.target.setupAnimation(this.isPlayer);
        this.target.rebuildSprites(this.isPlayer);
        this.target.animation.drawX = this.target.getHudX(this.battle);
        this.target.animation.drawY = this.target.getHudY(this.battle);
        this.target.startIdle();
    }

    @Override
    public final int getPriority() {
        return 8;
    }
}
