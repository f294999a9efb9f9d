/*
 * Reads three shorts from the buffer and skips a short after each, consuming twelve bytes and
 * keeping the first, third and fifth.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortTriplet
{
    public short sizeX;
    public short sizeY;
    public short sizeZ;
    

    public ShortTriplet(ByteBuffer buf)
    {
        sizeX = buf.getShort(); buf.getShort();
        sizeY = buf.getShort(); buf.getShort();
        sizeZ = buf.getShort(); buf.getShort();
    }
}
