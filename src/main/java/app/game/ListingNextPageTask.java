/*
 * Runnable that advances one listing's page in a broker window and reloads that listing.
 */
package app.game;

public final class ListingNextPageTask implements Runnable {
    public final ListingType action;
    public final BrokerWindow world;

    public ListingNextPageTask(BrokerWindow world, ListingType action) {
        this.world = world;
        this.action = action;
    }

    @Override
    public final void run() {
        BrokerWindow window = this.world;
        ListingType listing;
        // The listing's slot selects its page state; incrementing before reloadListings lets the
        // reload see the new index.
        window.pageSlots[(listing = this.action).slot].pageIndex++;
        window.reloadListings(listing);
    }
}
