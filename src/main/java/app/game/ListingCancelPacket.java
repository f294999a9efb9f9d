/*
 * Carries one int value, passed with the constant 157 to the base handler, and puts it into a
 * buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ListingCancelPacket extends BufferedPacketHandler {

    public int value;

    public ListingCancelPacket(int value) {
        super(157);
        this.value = value;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // Writes the value at the buffer's position as four bytes.
        buffer.putInt(this.value);
    }

}
