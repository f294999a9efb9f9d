/*
 * Queues a position packet built from the version check's server index and count on the current
 * session's outbox.
 */
package app.game;

public final class SendStatusTask implements Runnable {
    public final VersionCheckTask source;

    public SendStatusTask(VersionCheckTask source) {
        this.source = source;
    }

    @Override
    public final void run() {
        GameSession2 session = Game2.session;
        session.outbox.enqueue(new PacketSetPosition((byte)0, this.source.serverInfo.index, this.source.serverInfo.count));
    }
}
