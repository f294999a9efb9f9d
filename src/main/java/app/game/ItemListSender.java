/*
 * Runs after a broker request. On failure it shows error text 8029; otherwise it sends the indexes
 * of the window's qualifying own listings in one IntArrayPacket.
 */
package app.game;

public final class ItemListSender implements Runnable {
    public final boolean success;
    public final BrokerWindow source;

    public ItemListSender(final boolean success, final BrokerWindow source) {
        this.success = success;
        this.source = source;
    }

    @Override
    public final void run() {
        if (!this.success) {
            Game2.session.showError(Strings2.getString(8029));
            return;
        }
        final IntList indexes = new IntList();
        for (final ChannelState state : this.source.ownListings) {
            // Null listings are skipped. A listing counts if its status is 1 or it still has
            // quantity left.
            if (state != null && (state.status == 1 || state.quantity > 0)) {
                indexes.add(state.index);
            }
        }
        // No packet is sent when no listing qualifies.
        if (indexes.size != 0) {
            Game2.session.outbox.enqueue(new IntArrayPacket(indexes.toArray()));
        }
    }
}
