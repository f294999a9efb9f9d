/*
 * Packet with code 37 that writes a player's name, battle type code, mode and a flags byte. Only
 * the optional fields whose flag bits are set follow them.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PlayerInfoPacket extends BufferedPacketHandler {
    public final String name;
    public final BattleType type;
    public final byte flags;
    public final byte value;
    public final SortMode extra;
    public final byte counter;
    public final byte tag;
    public final byte mode;

    public PlayerInfoPacket(String name, BattleType type, boolean flagA, boolean flagB, boolean flagC, byte value, byte tag, SortMode extra, byte counter, byte mode) {
        super(37);
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = extra;
        this.counter = counter;
        this.tag = tag;
        this.mode = mode;
        // Bits 0 to 2 hold the three booleans; bits 3 to 6 mark value, extra, counter and tag as
        // present. With only flagB set and value 3, flags is 2 | 8 = 10, and just the value byte
        // follows.
        byte result = 0;

        if (flagA) result = 1;
        if (flagB) result |= 2;
        if (flagC) result |= 4;
        if (value > 0) result |= 8;
        if (extra != null) result |= 16;
        if (counter != 0) result |= 32;
        // A tag or value of zero or below leaves its bit clear, so that field is not written.
        if (tag > 0) result |= 64;

        this.flags = result;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        TextWriter.writeString(this.name, buffer);
        buffer.put(this.type.code);
        buffer.put(this.mode);
        buffer.put(this.flags);
        if ((this.flags & 8) != 0) {
            buffer.put(this.value);
        }
        if ((this.flags & 16) != 0) {
            buffer.put(this.extra.id);
        }
        if ((this.flags & 32) != 0) {
            buffer.put(this.counter);
        }
        if ((this.flags & 64) != 0) {
            buffer.put(this.tag);
        }
    }
}
