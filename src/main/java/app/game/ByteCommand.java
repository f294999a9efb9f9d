/*
 * Packet subclass holding one byte. It passes 4 to the Packet constructor and writes that byte as
 * its whole payload.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteCommand extends Packet {

    public byte value;


    public ByteCommand(byte value) {
        super(4);
        this.value = value;
    }


    @Override
    public final void writePayload(ByteBuffer buf) {
        buf.put(this.value);
    }
}
