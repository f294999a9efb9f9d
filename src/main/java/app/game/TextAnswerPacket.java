/*
 * Writes a one-byte kind followed by the text, in that order, into the buffer handed to decode;
 * the constructor passes 44 to the base handler.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TextAnswerPacket extends BufferedPacketHandler {

    public String text;
    public byte kind;

    public TextAnswerPacket(String title, byte kind) {
        super(44);
        this.kind = kind;
        this.text = title;
    }

    @Override
    public void decode(CompressedSession session, ByteBuffer data) {
        data.put(kind);
        TextWriter.write(text, data);
    }

}
