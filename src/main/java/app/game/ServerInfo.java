package app.game;

/**
 * The client's network service (Game2.serverInfo): one selector thread that serves every
 * connection the client opens. NetConnector builds and starts it before the first connection.
 */
public final class ServerInfo {

    public final SelectorLoop loop;
    public volatile boolean ready;

    public ServerInfo(Marker8 owner) {
        this.loop = new SelectorLoop("Network", owner);
    }

    public final void start() {
        loop.start();
        ready = true;
    }

    /** The dispatcher a new connection registers with. */
    public final Dispatcher createEntry() {
        return loop;
    }
}
