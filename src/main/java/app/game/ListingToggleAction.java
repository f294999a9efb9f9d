/*
 * Runs a SendListingIndexTask for the captured channel state immediately, on the calling thread,
 * each time run is called.
 */
package app.game;

public final class ListingToggleAction implements Runnable {
    public final BrokerWindow window;
    public final ChannelState listing;

    public ListingToggleAction(BrokerWindow window, ChannelState listing) {
        this.window = window;
        this.listing = listing;
    }

    @Override
    public final void run() {
        new SendListingIndexTask(this.listing).run();
    }
}
