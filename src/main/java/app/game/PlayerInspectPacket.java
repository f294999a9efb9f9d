package app.game;

import java.nio.ByteBuffer;

/**
 * The reply to a staff player search: the players found, each with a name and whether the
 * player is online. The session puts them into the open search window (Controller4.onQuest).
 */
public final class PlayerInspectPacket extends PacketReader {
    public Entry[] players;

    public PlayerInspectPacket(CompressedSession session, ByteBuffer data) {
        super(session, data);
    }

    @Override
    public final void read() {
        // Wire order: a count, then per player a string and a byte (1 = online).
        this.players = new Entry[this.readCount()];
        for (int i = 0; i < this.players.length; i++) {
            this.players[i] = new Entry(this.readString(), this.readByte() == 1);
        }
    }

    @Override
    public final void apply() {
        this.getHandler().onQuest(this);
    }

    /** One player of the reply; players sort by name. */
    public static final class Entry implements Comparable<Entry> {
        public final String name;
        public final boolean online;

        public Entry(String name, boolean online) {
            this.name = name;
            this.online = online;
        }

        @Override
        public int compareTo(Entry other) {
            return this.name.compareToIgnoreCase(other.name);
        }
    }
}
