package app.game;

import java.nio.ByteBuffer;

/**
 * Reads one short from the buffer and splits it into a 10-bit id and a 4-bit flags field. Bits 10
 * and 11 are not used.
 */
public final class PackedTile {
    public short bits;

    public PackedTile(ByteBuffer buffer) {
        this.bits = buffer.getShort();
    }

    // low 10 bits
    public int getId() {
        // Masking with 65535 removes sign extension. For example, bits 0xF3FF give the id 1023.
        return (this.bits & 65535) & ~0xfc00;
    }

    public byte getFlags() {
        return (byte) ((this.bits >> 12) & 15);
    }
}
