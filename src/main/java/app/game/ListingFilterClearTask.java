/*
 * Clears the owner's listing search state, then reloads the listings for the stored type.
 */
package app.game;

public final class ListingFilterClearTask implements Runnable {

	public final ListingDialogLayout owner;
	public final ListingType callback;

	public ListingFilterClearTask(ListingDialogLayout p, ListingType lpi) {
		owner = p;
		callback = lpi;
	}

	@Override
	public void run() {
		owner.filter.setEnabled(false);
		owner.mobileMode = false;
		owner.searchDialog = null;
		owner.getFilters().clear();
		// The reload runs last, so it sees the filters already cleared and the filter disabled.
		owner.dialog.reloadListings(callback);
	}
}
