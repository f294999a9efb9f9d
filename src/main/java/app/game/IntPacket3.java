/*
 * Carries one int, and decode writes it into the given buffer as four bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntPacket3 extends BufferedPacketHandler {

    public final int value;

    public IntPacket3(int value) {
        super(17);
        this.value = value;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        buffer.putInt(this.value);
    }
}
