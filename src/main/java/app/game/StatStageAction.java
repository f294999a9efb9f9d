/*
 * Applies a stat-stage change to a battle context and hands the resulting effect to the battle
 * screen. isActive is true when there is neither a from nor a to context, or once the pending
 * effect reports done. dispose builds either an immediate status icon effect or a deferred scene,
 * stores it in pending and sets it as the battle screen layer.
 */
package app.game;

public final class StatStageAction extends ExpiringResource {
    public Board owner;
    public Context4 from;
    public Context4 to;
    public Region target;
    public byte layer;
    public Effect pending;
    public boolean instant;

    public StatStageAction(Board board, Context4 from, Context4 to, Region target, byte layer, boolean instant) {
        this.owner = board;
        this.from = from;
        this.to = to;
        this.target = target;
        this.layer = layer;
        this.instant = instant;
    }

    @Override
    public final boolean isActive() {
        if (this.from == null && this.to == null) {
            return true;
        } else {
            Effect scene;
            if ((scene = this.pending) != null && scene.isDone()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void dispose() {
        // When from is null it takes the value of to, so the status effect starts from the
        // destination context.
        if (this.from == null) {
            this.from = this.to;
        }

        if (this.instant) {
            this.pending = (new StatusIconEffect(this.owner, this.from)).withTarget(this.to).applyStatus(this.target, this.layer);
        } else {
            this.pending = (new DeferredReadyScene(this.to, 0.0F, () -> {
                // The stat stage is added on a later loader run, and the owner's view of to is
                // then refreshed; with no target, the scene still opens but changes nothing.
                if (this.target != null) {
                    GameContext2.loader
                        .runLater(
                            () -> {
                                this.to.addStatStage(this.target, this.layer);
                                this.owner.view(this.to).refresh();
                            }
                        );
                }
            })).open();
        }

        Game2.gameClient.battleScreen.layer = this.pending;
    }

    @Override
    public final int getPriority() {
        return 2;
    }
}
