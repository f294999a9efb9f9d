package app.game;

import java.util.HashMap;

/**
 * A transport that yields frames (Packet2) one at a time. state: 3 while open, 4 once closing (a
 * read gives a CLOSE frame), 5 once closed (a read fails).
 */
public abstract class Connection {
    public final ConnectionSettings settings;
    /** The services the connection's frames are handed to, by name. */
    public final HashMap serviceReferences;
    // Open from construction: the transports open their channel in their constructor.
    public volatile int state = 3;

    public Connection(ConnectionSettings settings, HashMap serviceReferences) {
        this.settings = settings;
        this.serviceReferences = serviceReferences;
    }

    /** The next frame; blocks while none has arrived. */
    public abstract Packet2 readPacket();
}
