/*
 * Condition that turns active once frameTime has moved more than 500 past its first check, with
 * priority 20.
 */
package app.game;

public final class DelayCondition extends ExpiringResource {
    public long startTime;

    public DelayCondition() {
        super();

        this.startTime = -1L;
    }

    @Override
    public final boolean isActive() {
        // -1 means unstarted, so the first call stamps the start time.
        if (this.startTime == -1L) {
            this.startTime = FrameClock.frameTime;
        }

        return FrameClock.frameTime - this.startTime > 500L;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int getPriority() {
        return 20;
    }
}
