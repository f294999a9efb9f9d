/*
 * Holds a kind byte and one numeric value and writes them into a byte buffer: the kind, then a
 * flag byte, then either the short or the int, chosen by useShort.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BodySlotPacket
extends BufferedPacketHandler {
    public byte kind;
    public int intValue;
    public short shortValue;
    public boolean useShort;

    public BodySlotPacket(byte kind2, int value32, short value16, boolean large) {
        super(48);
        this.kind = kind2;
        this.intValue = value32;
        this.shortValue = value16;
        this.useShort = large;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // Writes 4 bytes when useShort is true (kind, flag 1, short) and 6 when false (kind, flag
        // 0, int).
        buffer.put(this.kind);
        // A flag byte tells whether a short or an int value follows.
        buffer.put((byte)(this.useShort ? 1 : 0));
        if (this.useShort) {
            buffer.putShort(this.shortValue);
        } else {
            buffer.putInt(this.intValue);
        }
    }
}
