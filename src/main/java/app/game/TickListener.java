package app.game;

/**
 * Adapts a {@link TickTarget} to the {@link IntHandler} contract by ticking the target on every call.
 */
public final class TickListener implements IntHandler {
    public final TickTarget target;

    public TickListener(TickTarget target) {
        this.target = target;
    }

    /**
     * The channel id is ignored. Every call ticks the target exactly once.
     */
    @Override
    public final void accept(int channelId) {
        target.tick();
    }
}
