/*
 * Reloads the broker window's monster listings when run, but only while tab index 0 is selected.
 */
package app.game;

public final class MonsterTabTask implements Runnable {
    public final BrokerWindow owner;

    public MonsterTabTask(BrokerWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.tabs.getSelectedIndex() == 0) {
            this.owner.reloadListings(ListingType.MONSTER);
        }
    }
}
