package app.game;

/**
 * The step StringTableHandler queues after its four lines. Stand-in: what it shows of the
 * handler's table is not in the tree, so it runs as a step that is done at once.
 */
public final class SetupScreen extends ExpiringResource {
    public final StringTableHandler handler;
    public final Board board;

    public SetupScreen(StringTableHandler handler, Board board) {
        this.handler = handler;
        this.board = board;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
