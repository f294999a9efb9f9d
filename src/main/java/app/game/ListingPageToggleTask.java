/*
 * Runnable that flips the owner's pager for one listing type between pages 0 and 1.
 */
package app.game;

public final class ListingPageToggleTask implements Runnable {
    public final BrokerWindow owner;
    public final ListingType index;

    public ListingPageToggleTask(final BrokerWindow owner, final ListingType index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // Page 0 goes to 1; any other page, not just 1, goes to 0.
        this.owner.pageSlots[this.index.slot].pager.selectIndex(this.owner.pageSlots[this.index.slot].getSelectedPage() == 0 ? 1 : 0);
    }
}
