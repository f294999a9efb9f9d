/*
 * Outbound packet whose only payload is the stored string, written through TextWriter when the
 * buffer is filled.
 */
package app.game;

import java.nio.ByteBuffer;

/** Single-field outbound packet (id 98) carrying one string. */
public final class NamePacket extends BufferedPacketHandler {

    public final String name;

    public NamePacket(String name) {
        super(0x62);
        this.name = name;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // The session argument goes unused.
        TextWriter.writeString(this.name, buffer);
    }
}
