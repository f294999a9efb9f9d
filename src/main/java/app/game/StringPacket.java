/*
 * Packet handler built with code 161 that holds one string. decode writes that string into the
 * supplied buffer through TextWriter.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StringPacket extends BufferedPacketHandler {
    public final String text;

    public StringPacket(String text) {
        super(161);
        this.text = text;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        TextWriter.writeString(text, buffer);
    }
}
