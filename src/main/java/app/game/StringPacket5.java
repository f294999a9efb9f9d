/*
 * Packet built with 8 passed to its superclass, whose payload is its text written through
 * TextWriter.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StringPacket5 extends Packet {
    public String text;

    public StringPacket5(String text) {
        super(8);
        this.text = text;
    }

    @Override
    public void writePayload(ByteBuffer data) {
        TextWriter.write(this.text, data);
    }
}
