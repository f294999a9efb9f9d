/*
 * Buys one broker listing. It takes the listing's name from the item registry for item listings,
 * or from a string id offset by 150000 otherwise. Item listings with a fee above 1 go through a
 * confirmation dialog first; every other listing is bought at once.
 */
package app.game;

public final class ListingActionHandler implements Runnable {
    public final BrokerWindow window;
    public final ChannelState listing;

    public ListingActionHandler(BrokerWindow window, ChannelState listing) {
        this.window = window;
        this.listing = listing;
    }

    @Override
    public final void run() {
        String name;
        if (this.listing.source == ListingType.ITEM) {
            name = Strings2.get(ItemRegistry.INSTANCE.getOrCreate(this.listing.itemId).nameIndex);
        } else {
            // The monster's attack value is the string key when a monster is attached; otherwise
            // the item id is used.
            name = Strings2.get((this.listing.pokemon != null ? this.listing.pokemon.attack : this.listing.itemId) + 150000);
        }
        PurchaseAction purchase = new PurchaseAction(name, this.listing);
        if (this.listing.source == ListingType.ITEM && this.listing.fee > 1) {
            Console.instance.showDialog(new ConfirmDialog3(name, this.listing.fee, purchase, this.window));
        } else {
            // Calls the purchase directly with index 1 and opens no dialog.
            purchase.onIndex(1);
        }
    }
}
