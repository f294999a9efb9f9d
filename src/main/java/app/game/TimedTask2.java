/*
 * Turn hook that becomes playable once a deadline on the system clock passes, then calls its
 * listener's onTurnStart when started.
 */
package app.game;

public final class TimedTask2 extends TurnHook {
    public final long deadline;
    public final TurnStartListener callback;

    public TimedTask2(final TurnStartListener callback, final long delayMs) {
        this.callback = callback;
        // The deadline is fixed at construction, delayMs after the current time in milliseconds.
        this.deadline = System.currentTimeMillis() + delayMs;
    }

    @Override
    public final void onStart() {
        this.callback.onTurnStart();
    }

    @Override
    public final boolean isPlayable() {
        return System.currentTimeMillis() >= this.deadline;
    }

    @Override
    public final boolean canEnd() {
        // Never reports that it can end.
        return false;
    }

    @Override
    public final byte getCategory() {
        // Category is not supported; calling this method throws.
        throw new UnsupportedOperationException();
    }
}
