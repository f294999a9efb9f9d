/*
 * Builds an outgoing packet, passing 22 to the base constructor, whose payload is one flag byte
 * followed by the label text.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BooleanStringPacket extends BufferedPacketHandler {
    public boolean enabled;
    public String label;

    public BooleanStringPacket(String label, boolean enabled) {
        super(22);
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer out) {
        // Enabled is written as 0 and disabled as 1.
        out.put((byte) (this.enabled ? 0 : 1));
        TextWriter.writeString(this.label, out);
    }
}
