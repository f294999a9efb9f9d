package app.game;

import java.nio.ByteBuffer;

// Packet of type 2 carrying a tag, the session sequence, a version and a level byte
public final class HelloPacket extends ByteBufferReader
{
    // Taken from the unit registry's primary buffer, if there is one
    public byte level;

    /**
     * level stays 0 when there is no unit registry or it has no primary buffer.
     */
    public HelloPacket()
    {
        super(2);
        UnitRegistry registry;
        MapEntity buffer;
        if((registry = Game2.unitRegistry) != null && (buffer =
                registry.getPrimaryBuffer()) != null)
        {
            level = buffer.getSize();
        }
    }

    @Override
    public final void decodeFrame(ZlibSession owner, ByteBuffer byteBuffer)
    {
        // Writes 6 bytes in fixed order: tag code (1), sequence (2), version (2), level (1);
        // reordering changes the wire layout.
        byteBuffer.put(Language.of(KeyBindings.PROTOCOL_KEY).code);
        byteBuffer.putShort(owner.owner.sequence);
        byteBuffer.putShort(KeyBindings.PROTOCOL_VERSION);
        byteBuffer.put(level);
    }

}
