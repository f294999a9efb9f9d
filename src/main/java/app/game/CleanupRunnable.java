/*
 * Resets the owner dialog's filter state and then asks the broker window to reload listings of the
 * stored listing type. It disables the filter, turns off mobile mode, drops the search dialog and
 * clears the filters.
 */
package app.game;

public final class CleanupRunnable implements Runnable {

    public final BrokerWindow callback;
    public final ListingType request;
    public final ListingDialogLayout owner;

    public CleanupRunnable(ListingDialogLayout owner, BrokerWindow callback, ListingType request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        this.owner.filter.setEnabled(false);
        this.owner.mobileMode = false;
        this.owner.searchDialog = null;
        this.owner.getFilters().clear();
        // The reload is requested only after all four resets above.
        this.callback.reloadListings(this.request);
    }
}
