/*
 * Reads a fixed-size header from a ByteBuffer's current position and derives a level from it. The
 * read layout depends on the version byte, and computeLevel later branches on that same stored
 * version.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PacketHeader {
    public byte version;
    public byte mode;
    public short firstShort;
    public short secondShort;
    public byte flags;

    public PacketHeader(byte packetVersion, ByteBuffer buffer) {
        buffer.position();
        this.version = packetVersion;
        // Versions 2 and 5 read ten bytes, with flags and mode at offsets 6 and 7. Every other
        // version reads eight bytes and leaves flags and mode at zero.
        if (packetVersion == 2 || packetVersion == 5) {
            this.firstShort = buffer.getShort();
            this.secondShort = buffer.getShort();
            buffer.get();
            buffer.get();
            this.flags = buffer.get();
            this.mode = buffer.get();
            buffer.get();
            buffer.get();
        } else {
            this.firstShort = buffer.getShort();
            this.secondShort = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
        }

    }

    public final byte getFlags() {
        return this.flags;
    }

    public final short computeLevel() {
        if (this.version == 2) {
            short secondShort = this.secondShort;
            // For version 2, values below 2 give 0, values 2 to 209 give (value - 2) / 4, and
            // values of 210 or more give value - 210.
            if (secondShort < 210) {
                if (secondShort < 2) {
                    return 0;
                } else {
                    int tmp = secondShort - 2;
                    int tmp2 = secondShort - 2;
                    // The sign term is always 0 because tmp is not negative here, and shifting
                    // left 14 then right 16 divides by 4; for example 10 gives 8 >> 2 = 2.
                    return (short)(tmp + (tmp2 >> 1 >> 30) << 14 >> 16);
                }
            } else {
                return (short)(secondShort - 210);
            }
        } else {
            return this.firstShort;
        }
    }

    public final short getSecondShort() {
        return this.secondShort;
    }

}
