/*
 * Outbound packet whose whole body is the stored string, written through TextWriter when the
 * handler fills its buffer.
 */
package app.game;

import java.nio.ByteBuffer;

/** Single-field outbound packet (id 81) carrying one string. */
public final class LabelPacket extends BufferedPacketHandler {

    public final String label;

    public LabelPacket(String label) {
        super(0x51);
        this.label = label;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // The session argument is not used here.
        TextWriter.writeString(this.label, buffer);
    }
}
