/*
 * Writes a tag byte, a one-byte payload length and then the payload bytes into the buffer. The
 * length is cast to byte, so lengths above 255 wrap.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SmallDataPacket extends BufferedPacketHandler
{
    public byte[] payload;
    public byte tag;

    public SmallDataPacket(byte tag, byte[] payload)
    {
        super(40);
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void decode(CompressedSession buf, ByteBuffer bb)
    {
        bb.put(tag);
        bb.put((byte) payload.length);
        for (byte b : payload)
        {
            bb.put(b);
        }
    }
}
