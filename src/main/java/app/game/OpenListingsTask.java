/*
 * Reloads the broker window's own listings when run, but only while its tab at index 2 is
 * selected.
 */
package app.game;

public final class OpenListingsTask implements Runnable {
    public final BrokerWindow owner;

    public OpenListingsTask(BrokerWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.tabs.getSelectedIndex() == 2) {
            this.owner.reloadListings(ListingType.OWN_LISTINGS);
        }
    }
}
