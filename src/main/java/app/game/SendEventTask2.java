package app.game;

/** Sends the channel's index as a packet through the session's outbox. */
public final class SendEventTask2 implements Runnable {

    public final ChannelState state;

    public SendEventTask2(ChannelState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // state.index is read when the task runs, not when it is built.
        Game2.session.outbox
                .enqueue(new ListingCancelPacket(state.index));
    }
}
