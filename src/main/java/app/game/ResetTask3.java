package app.game;

public final class ResetTask3 implements Runnable {

	public final ListingDialogLayout owner;
	public final ListingType callback;

	public ResetTask3(ListingDialogLayout p, ListingType lpi) {
		owner = p;
		callback = lpi;
	}

	@Override
	public void run() {
		// Clears the check, mobile mode, search dialog and filters before context.open is called.
		owner.filter.setEnabled(false);
		owner.mobileMode = false;
		owner.searchDialog = null;
		owner.getFilters().clear();
		owner.dialog.reloadListings(callback);
	}
}
