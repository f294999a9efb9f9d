package app.game;

/**
 * A battle event that holds the board's steps until timeout ms have passed (a TimeoutCheck on the
 * step queue). The preview battles queue one when they open.
 */
public final class ContainerEntry extends Action {
    public final int timeout;

    public ContainerEntry() {
        this(0);
    }

    public ContainerEntry(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public final void perform(Board board) {
        board.actions.add(new TimeoutCheck(this));
    }
}
