package app.game;

/** Claims what one of the player's listings holds, as the claim-all button does for every listing. */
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
