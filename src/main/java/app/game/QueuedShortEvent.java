package app.game;

/**
 * The battle's turn counter as the server sent it (ShortValuePacket), queued with the other events
 * and stored when the board runs it.
 */
public final class QueuedShortEvent extends Action {
    public final BattleState state;
    public final short value;

    public QueuedShortEvent(BattleState state, short value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public final void perform(Board board) {
        this.state.turnCounter = this.value;
    }
}
