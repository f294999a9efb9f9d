package app.game;

/**
 * A step that takes a unit off the field: its sprites are no longer drawn. It is queued for a
 * unit called back to its side, and (untracked) for the units still out when the battle's
 * result comes.
 */
public final class MarkerTracker extends ExpiringResource {
    public final Context4 unit;
    public boolean tracked = true;
    public boolean done;

    public MarkerTracker(Context4 unit) {
        this.unit = unit;
    }

    @Override
    public final boolean isActive() {
        return this.done;
    }

    @Override
    public final void dispose() {
        this.done = true;
        this.unit.drawSprites = Context4.emptySprites;
    }

    @Override
    public final int getPriority() {
        return 8;
    }
}
