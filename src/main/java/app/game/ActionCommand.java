/*
 * Deferred status change: disposing it writes the stored status into the player's stats buffer and
 * flags the board changed. It stays active only while the board is active, and its priority is
 * fixed at 7.
 */
package app.game;

public final class ActionCommand extends ExpiringResource {
    public Board state;
    public Context4 player;
    public byte targetStatus;

    public ActionCommand(Board board, Context4 unit, byte status) {
        this.state = board;
        this.player = unit;
        this.targetStatus = status;
    }

    @Override
    public final void dispose() {
        this.player.statsBuffer.status = this.targetStatus;
        this.state.setChanged(true);
    }

    @Override
    public final boolean isActive() {
        return this.state.isActive();
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
