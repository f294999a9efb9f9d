/*
 * Pager that, on page selection, stores the page in the target layout and asks the manager to
 * reload listings.
 */
package app.game;

public final class ShortValueBinding extends Pager {

    public final ListingDialogLayout target;
    public final BrokerWindow manager;
    public final ListingType listener;

    public ShortValueBinding(ListingDialogLayout target, BrokerWindow manager, ListingType listener) {
        super(10, 15);
        this.target = target;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onPageSelected(int page) {
        // The index is set before the reload so the reload sees the new page. The cast to short
        // wraps values above 32767.
        this.target.pageIndex = (short) page;
        this.manager.reloadListings(this.listener);
    }
}
