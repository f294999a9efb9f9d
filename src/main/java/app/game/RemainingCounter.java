/*
 * Reports a remaining count, either fixed or counting down once per second from startTimeSeconds.
 */
package app.game;

public final class RemainingCounter {
    public static final Logger2 LOG = LoggerFactory.getLogger(RemainingCounter.class);
    public int usedCount;
    public int baseCount;
    public int maxCount = -1;
    public boolean timed = false;
    public int startTimeSeconds;

    public RemainingCounter() {
        this.baseCount = 0;
        this.usedCount = 0;
    }

    public final int getRemaining() {
        if (this.timed) {
            // Example: baseCount 60 started 45 seconds ago leaves 15, or 10 if maxCount is 10;
            // after 70 seconds the result is 0.
            int remaining = this.baseCount - ((int) (System.currentTimeMillis() / 1000L) - this.startTimeSeconds);
            if (remaining < 0) {
                remaining = 0;
            }
            // a non-positive maximum means no upper limit
            if (this.maxCount > 0 && remaining > this.maxCount) {
                remaining = this.maxCount;
            }
            return remaining;
        }
        // Untimed counts ignore the clock and only clamp negatives to zero.
        return this.baseCount < 0 ? 0 : this.baseCount;
    }
}
