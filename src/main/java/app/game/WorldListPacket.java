package app.game;

import java.nio.ByteBuffer;

/**
 * The world list (login ops 2, 18 and 34): a count, then each world as ResponsePacket reads one
 * (kind, name, address bytes, host, port, two load figures, open flag); op 34 adds each world's
 * address entries. The kind to preselect follows the list. Once the terms of service are
 * accepted (state 9) the list is shown (state 10).
 */
public final class WorldListPacket extends ScheduledPacket {

    public ResourceEntry[] entries;
    public byte selected;

    public WorldListPacket(ByteBuffer in, ClientSession session, int opcode) {
        super(in, session, opcode);
    }

    @Override
    public final void read() {
        entries = new ResourceEntry[readVarInt()];
        for (int i = 0; i < entries.length; i++) {
            ResourceEntry entry = entries[i] = new ResourceEntry(readByte(), readString(), readByteArray(readVarInt()),
                    readString(), readInt(), readShort(), readShort(), readVarInt() == 1);
            if (opcode == 34) {
                entry.children = new EdgeLink[readVarInt()];
                for (int j = 0; j < entry.children.length; j++) {
                    entry.children[j] = readEdgeLink();
                }
            }
        }
        selected = readByte();
    }

    @Override
    public final void apply() {
        UpdateTask login = ((ClientSession) session).handler;
        login.entries = entries;
        login.selected = selected;
        if (login.state == 9) {
            login.state = 10;
        }
    }
}
