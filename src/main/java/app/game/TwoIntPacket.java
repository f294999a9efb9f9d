/*
 * Outgoing packet with id 46 that carries two ints.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TwoIntPacket extends BufferedPacketHandler {
    public int first;
    public int second;

    public TwoIntPacket(int first, int second) {
        super(46);
        this.first = first;
        this.second = second;
    }

    @Override
    public final void decode(CompressedSession compressedSession, ByteBuffer byteBuffer) {
        // Writes first, then second, as eight bytes in the buffer's byte order; the receiver must
        // read them in the same order.
        byteBuffer.putInt(this.first);
        byteBuffer.putInt(this.second);
    }
}
