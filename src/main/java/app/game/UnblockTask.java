package app.game;

/** Confirmed from the block list: asks the server to unblock the entry (the request /unblock sends). */
public final class UnblockTask implements Runnable {
    public final Nickname entry;

    public UnblockTask(Nickname entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        Game2.session.outbox.enqueue(new NamePacket2(this.entry.label));
    }
}
