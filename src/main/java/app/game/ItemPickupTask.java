/*
 * Reloads the broker window's item listings, but only while the tab at index 1 is selected.
 */
package app.game;

public final class ItemPickupTask implements Runnable {

    public final BrokerWindow owner;

    public ItemPickupTask(BrokerWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.tabs.getSelectedIndex() == 1) {
            this.owner.reloadListings(ListingType.ITEM);
        }
    }
}
