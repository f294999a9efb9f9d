package app.game;

/** Sends the channel's index as a packet through the session's outbox. */
public final class SendListingIndexTask implements Runnable {

    public final ChannelState state;

    public SendListingIndexTask(ChannelState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // state.index is read when the task runs, not when it is built.
        Game2.session.outbox
                .enqueue(new ListingCancelPacket(state.index));
    }
}
