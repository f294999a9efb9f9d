package app.game;

// ════════════════════════════════════════════════════════════════
// DeferredCall2 — timed task that reloads the broker window's
// listings for a listing type.
// ════════════════════════════════════════════════════════════════
public final class DeferredCall2 extends TimedTask {

    public final BrokerWindow target;

    public final ListingType arg;

    public DeferredCall2(BrokerWindow target, ListingType arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // The listings reload when the timer fires, not when the task is created. Target and type
        // are fixed at construction.
        target.reloadListings(arg);
    }
}
