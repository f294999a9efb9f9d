/*
 * Packet with id 118 whose decode writes its single int value into the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntPacket5 extends BufferedPacketHandler
{

    public int value;

    public IntPacket5(int i)
    {
        super(118);
        value = i;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer bytebuffer)
    {
        // This writes four bytes in the buffer's byte order rather than reading.
        bytebuffer.putInt(value);
    }
}
