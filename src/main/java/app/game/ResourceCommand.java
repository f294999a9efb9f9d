package app.game;

/**
 * A contest step with one board-wide value (SkillEffectCommand code 1001, after the sound for
 * values 0 to 6). Stand-in: the tree shows nothing that reads the value, so the step only keeps
 * it and ends at once.
 */
public final class ResourceCommand extends ExpiringResource {
    public final Board board;
    public final short value;

    public ResourceCommand(Board board, short value) {
        this.board = board;
        this.value = value;
    }

    @Override
    public final void dispose() {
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
