package app.game;

// ════════════════════════════════════════════════════════════════
// ListingsReloadTask — timed task that reloads the broker window's
// listings for a listing type.
// ════════════════════════════════════════════════════════════════
public final class ListingsReloadTask extends TimedTask {

    public final BrokerWindow target;

    public final ListingType arg;

    public ListingsReloadTask(BrokerWindow target, ListingType arg) {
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
