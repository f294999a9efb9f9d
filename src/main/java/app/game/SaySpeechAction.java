package app.game;

/**
 * A contest speech (SkillEffectCommand codes 176 to 178): when the board reaches this step, the
 * message is posted. The tree shows no use of the flag and the parameter beyond keeping them.
 */
public final class SaySpeechAction extends ExpiringResource {
    public final Board board;
    public final boolean flag;
    public final short param;
    public final String message;

    public SaySpeechAction(Board board, boolean flag, short param, String message) {
        this.board = board;
        this.flag = flag;
        this.param = param;
        this.message = message;
    }

    @Override
    public final void dispose() {
        this.board.showMessage(this.message);
    }

    @Override
    public final boolean isActive() {
        return this.board.isActive();
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
