/*
 * Two static 30000-byte little-endian ByteBuffers shared by all callers, so their position, limit
 * and contents carry over between uses.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class NetBuffers {

    public static final Logger2 logger = LoggerFactory.getLogger(NetBuffers.class);

    public static ByteBuffer scratchBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
    public static ByteBuffer tempBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);

}
