package app.game;

/**
 * A contest round's result as the server sends it (PayloadReader): the mode, the render mode
 * of each entrant (keys), each entrant's order for the next round (values) and the round's
 * numbers. Performed, it queues the step that shows it (TimedState).
 */
public final class BonusEffect extends Action {
    public final byte mode;
    public final byte[] keys;
    public final byte[] values;
    public final short[] numbers;

    public BonusEffect(byte mode, byte[] keys, byte[] values, short[] numbers) {
        this.mode = mode;
        this.keys = keys;
        this.values = values;
        this.numbers = numbers;
    }

    @Override
    public final void perform(Board board) {
        board.actions.add(new TimedState(this, board));
    }
}
