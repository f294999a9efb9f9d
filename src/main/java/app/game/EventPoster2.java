package app.game;

// Posts a packet carrying the slot's id
public final class EventPoster2 implements Runnable {
    public final LinkSlotWidget source;

    public EventPoster2(LinkSlotWidget source) {
        this.source = source;
    }

    @Override
    public final void run() {
        // The slot id is read when run executes, not when constructed.
        Game2.session.outbox.send(new IntPacket(source.slotData.typeId));
    }
}
