package app.game;

/** Sets the unit's flash level; the contest row's frame flashes while it is above 0 (code 1002). */
public final class SetFlashColorAction extends ExpiringResource {
    public final Board board;
    public final Context4 target;
    public final byte value;

    public SetFlashColorAction(Board board, Context4 target, byte value) {
        this.board = board;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void dispose() {
        this.target.statsBuffer.level = this.value;
        this.board.setDirty(true);
    }

    @Override
    public final boolean isActive() {
        return this.board.isAnimating();
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
