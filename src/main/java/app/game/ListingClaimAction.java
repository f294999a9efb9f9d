package app.game;

// Forced choice: the claim-all packet (ItemListSender) with this one listing.
public final class ListingClaimAction implements Runnable {
    public final BrokerWindow window;
    public final ChannelState listing;

    public ListingClaimAction(BrokerWindow window, ChannelState listing) {
        this.window = window;
        this.listing = listing;
    }

    @Override
    public final void run() {
        Game2.session.outbox.enqueue(new IntArrayPacket(new int[] {this.listing.index}));
    }
}
