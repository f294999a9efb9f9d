/*
 * When run, puts the listing layout back on its first page (index 0), then asks the broker window
 * to reload listings of the stored type.
 */
package app.game;

public final class PageChangeHandler implements Runnable {
	public final ListingDialogLayout layout;
	public final BrokerWindow window;
	public final ListingType type;

	public PageChangeHandler(ListingDialogLayout layout, BrokerWindow window, ListingType type) {
		this.layout = layout;
		this.window = window;
		this.type = type;
	}

	@Override
	public final void run() {
		this.layout.pageIndex = 0;
		this.window.reloadListings(this.type);
	}
}
