/*
 * Counts ticks until endTime: while frame time is before it, a tick is counted once more than
 * tickInterval has passed; afterwards pending counters reset.
 */
package app.game;

public final class PlayerState {
    public static final PlayerState SHARED = new PlayerState();

    public long lastTickTime = 0;
    public int  tickCount = 0;
    public int  pendingCount = 0;
    public int  pendingTotal = 0;
    public int  tickInterval = 0;
    public long endTime = 0;

    public PlayerState() {
    }

    public final void update() {
        long now = FrameClock.frameTime;
        if (now < endTime) {
            // Strictly greater: with lastTickTime 1000 and interval 100, frame time 1100 adds no
            // tick but 1101 does.
            if (now - lastTickTime > tickInterval) {
                lastTickTime = now;
                tickCount++;
            }
        } else {
            pendingCount = 0;
            pendingTotal = 0;
        }
    }
}
