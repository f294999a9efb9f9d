package app.game;

// Becomes active once the owner's timeout has passed since the first check.
public final class TimeoutCheck extends ExpiringResource {
    public long lastCheckTime;
    public final ContainerEntry entry;

    public TimeoutCheck(final ContainerEntry entry) {
        super();
        // A value of -1 means no check has run yet. The first isActive call records the start
        // time.
        this.lastCheckTime = -1L;
        this.entry = entry;
    }

    @Override
    public final void dispose() {
    }

    // Compares elapsed wait time against the owner's timeout.
    @Override
    public final boolean isActive() {
        if (this.lastCheckTime == -1L) {
            this.lastCheckTime = FrameClock.frameTime;
        }
        // The comparison is strictly greater, so at exactly timeout elapsed the check is still
        // inactive.
        return FrameClock.frameTime - this.lastCheckTime > this.entry.timeout;
    }

    @Override
    public final int getPriority() {
        return 20;
    }
}
