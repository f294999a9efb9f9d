/*
 * Runnable that reloads the listings of one type in a broker window, holding both so the reload
 * can be deferred.
 */
package app.game;

public final class ListingReloadTask implements Runnable {

	public final BrokerWindow window;
	public final ListingType listingType;

	public ListingReloadTask(final BrokerWindow brokerWindow, final ListingType listingType) {
		this.window = brokerWindow;
		this.listingType = listingType;
	}

	@Override
	public final void run() {
		this.window.reloadListings(this.listingType);
	}
}
