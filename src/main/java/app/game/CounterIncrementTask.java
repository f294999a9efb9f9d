package app.game;

/** Runnable that advances the target's frame counter, capped at 11. */
public final class CounterIncrementTask implements Runnable {
    public final WardrobeScreen target;
    public CounterIncrementTask(WardrobeScreen target) {
        this.target = target;
    }
    @Override public final void run() {
        // The counter stays at 11 once reached; further runs never pass it.
        this.target.animFrame = (byte) Math.min(11, this.target.animFrame + 1);
    }
}
