package app.game;

/** Sets the unit's contest flags value; the contest row's meter shows it in tenths (code 1004). */
public final class SetUnitFlagAction extends ExpiringResource {
    public final Board board;
    public final Context4 target;
    public final byte value;

    public SetUnitFlagAction(Board board, Context4 target, byte value) {
        this.board = board;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void dispose() {
        this.target.statsBuffer.flags = this.value;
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
