/*
 * Outgoing packet built with code 99 for its base; decode writes the stored text into the buffer
 * with TextWriter.writeString.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StringPacket6 extends BufferedPacketHandler {

    public final String text;

    public StringPacket6(String text) {
        super(99);
        this.text = text;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        TextWriter.writeString(this.text, buffer);
    }
}
