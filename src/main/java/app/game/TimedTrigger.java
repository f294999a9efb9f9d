/*
 * An expiring resource that reports active once more than 500 frame-clock units have passed since
 * it was first polled; disposing it lets the contest screen continue.
 */
package app.game;

public final class TimedTrigger extends ExpiringResource {
    public final Board board;
    public long startTime = -1L;

    public TimedTrigger(Board board) {
        this.board = board;
    }

    @Override
    public final void dispose() {
        ((ContestScreen) this.board).allowContinue = true;
    }

    @Override
    public final boolean isActive() {
        // The clock starts at the first poll, not at construction, and -1 marks that it has not
        // started.
        if (this.startTime == -1L) {
            this.startTime = FrameClock.frameTime;
        }

        return FrameClock.frameTime - this.startTime > 500L;
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
