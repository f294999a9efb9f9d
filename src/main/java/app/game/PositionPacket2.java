/*
 * An outgoing packet built with id 35 that carries a kind byte and two tile coordinates.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PositionPacket2 extends BufferedPacketHandler
{

    public final byte kind;
    public final short posX;
    public final short posY;

    public PositionPacket2(byte kind, short tileX, short tileY)
    {
        super(35);
        this.posX = tileX;
        this.posY = tileY;
        this.kind = kind;
    }

    @Override
    public final void decode(CompressedSession source, ByteBuffer destination)
    {
        // Writes five bytes in the buffer's byte order: posX, then posY, then kind last, which is
        // not the order the fields are declared in.
        destination.putShort(posX);
        destination.putShort(posY);
        destination.put(kind);
    }

}
