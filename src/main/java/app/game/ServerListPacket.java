/*
 * Packet reader that decodes a server entry followed by a list of cache entries, then sorts the
 * list and hands the packet to the handler's onQuest.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServerListPacket extends PacketReader {
    public boolean valid;
    public TeleportRequest header;
    public byte major;
    public byte minor;
    public byte version;
    /**
     * These defaults stay in place when the packet is invalid or its version byte is not positive.
     */
    public byte patch = 0;
    public String ipAddress = "0.0.0.0";
    public long timestamp;
    public int serverId;
    public String hostName = "";
    public String title = "";
    public String region = "";
    public CacheEntryKey[] entries = new CacheEntryKey[0];
    public String extra;

    public ServerListPacket(final CompressedSession connection, final ByteBuffer data) {
        super(connection, data);
    }

    @Override
    public final void read() {
        // When the first flag is not 1, nothing else is read, and header, extra and entries keep
        // their current values.
        this.valid = (readFlag() == 1);
        if (!this.valid) {
            return;
        }
        this.header = readHeader(false);
        this.version = readByte();
        // Version bytes of 0 or below skip the whole version block, including major, minor and
        // patch.
        if (this.version > 0) {
            this.major = readByte();
            this.minor = readByte();
            this.patch = readByte();
            this.ipAddress = readString();
            this.timestamp = readLong();
            this.serverId = readInt();
            this.hostName = readString();
            this.title = readString();
            this.region = readString();
        }
        final boolean flag = (readFlag() == 1);
        if (flag) {
            // The int before the extra string is read and dropped so the following fields stay
            // aligned.
            readInt();
            this.extra = readString();
        }
        // A count of 0 leaves entries as an empty array.
        final int count = readCount();
        final List<CacheEntryKey> list = new ArrayList<CacheEntryKey>();
        for (int i = 0; i < count; i++) {
            final int ci = readInt();
            final int cd = readInt();
            final String lb = readString();
            final String vl = readString();
            // The constructor takes the id, the second string and the second int; the first string
            // is stored separately as description.
            final CacheEntryKey entry = new CacheEntryKey(ci, vl, cd);
            entry.description = lb;
            list.add(entry);
        }
        this.entries = list.toArray(new CacheEntryKey[list.size()]);
    }

    @Override
    public final void apply() {
        // Sorting happens in apply, not read, so the handler receives the entries in SORT_ORDER.
        Arrays.sort(this.entries, CacheEntryKey.SORT_ORDER);
        getHandler().onQuest(this);
    }
}
