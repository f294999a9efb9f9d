/*
 * Decodes a packet of NodeHolder entries and merges them into the context's item collection. read
 * must run before apply, which uses the fields read fills. A group count of zero clears the
 * collection first; entries are then stored by width.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EntryLoader extends PacketReader {

    public int groupCount;
    public NodeHolder[] entries;

    public EntryLoader(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public void read() {
        this.groupCount = this.readInt();
        this.entries = new NodeHolder[this.readInt()];
        for (int i = 0; i < this.entries.length; i++) {
            int v1 = readVarInt();
            int v2 = readVarInt();
            // The flag is true only for an int of exactly 1; any other value reads as false.
            boolean v3 = readInt() == 1 ? true : false;

            NodeHolder newEntry = new NodeHolder(v1, v2, v3);
            newEntry.setItem(readSlot());

            this.entries[i] = newEntry;
        }
    }

    @Override
    public void apply() {
        if (this.groupCount == 0) {
            this.getContext().items.items.clear();
        }
        ItemCollection collection = this.getContext().items;
        NodeHolder[] login_response = this.entries;
        int length = login_response.length;
        for (int i = 0; i < length; i++) {
            NodeHolder entry = login_response[i];
            // An entry overwrites any earlier one with the same width.
            collection.items.put(entry.width, entry);
        }
    }
}
