/*
 * Builds an outgoing packet, passing 131 to the base constructor, whose payload is the single text
 * written through TextWriter.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StringPacket2 extends BufferedPacketHandler {
    public final String text;

    public StringPacket2(String text) {
        super(131);
        this.text = text;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer out) {
        TextWriter.writeString(this.text, out);
    }
}
