package app.game;

import java.nio.ByteBuffer;

/**
 * Base class for objects that write their payload into a {@link ByteBuffer}.
 */
public abstract class PacketWriter {

    /**
     * Subclasses put their payload into the buffer the caller supplies.
     */
    public abstract void write(ByteBuffer payload);
}
