/*
 * Runnable that turns off a listing layout's filter and clears its mobile mode, search dialog,
 * filters and sort mode. It then reloads listings for the stored listing type.
 */
package app.game;

public final class ResetAndRemoveTask implements Runnable {
    public final ListingType callback;
    public final ListingDialogLayout owner;

    public ResetAndRemoveTask(ListingDialogLayout listingDialogLayout, ListingType listingType) {
        this.owner = listingDialogLayout;
        this.callback = listingType;
    }

    @Override
    public final void run() {
        this.owner.filter.setEnabled(false);
        this.owner.mobileMode = false;
        this.owner.searchDialog = null;
        this.owner.getFilters().clear();
        this.owner.sortMode = null;
        // The reload comes last so it runs with the filters and sort already cleared.
        this.owner.dialog.reloadListings(this.callback);
    }
}
