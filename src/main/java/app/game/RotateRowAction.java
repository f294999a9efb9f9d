package app.game;

/**
 * A rotation battle's turn (op -16): the units of the op's side move one place along their row,
 * then the board shows them in their new slots.
 */
public final class RotateRowAction extends ExpiringResource {
    public final ConfirmAction op;
    public final Board board;
    public final boolean confirmed;

    public RotateRowAction(ConfirmAction op, Board board, boolean confirmed) {
        this.op = op;
        this.board = board;
        this.confirmed = confirmed;
    }

    @Override
    public final void dispose() {
        Context4[] row = this.board.battle.getSlotsOf(this.op.messageCode);
        int count = row.length;
        if (count > 1) {
            // The tree gives no direction: a confirmed rotation moves each unit one slot down (the first to the end), the other one slot up.
            Context4[] rotated = new Context4[count];
            for (int i = 0; i < count; i++) {
                rotated[this.confirmed ? (i + count - 1) % count : (i + 1) % count] = row[i];
            }
            for (int i = 0; i < count; i++) {
                row[i] = rotated[i];
                if (row[i] != null) {
                    row[i].slotIndex = (byte) i;
                }
            }
        }
        this.board.refresh(true);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
