/*
 * Writes the object id as an int, followed by the long that PlatformInfo.d returns for that id,
 * into the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ObjectIdPacket extends BufferedPacketHandler {
    public final int objectId;

    public ObjectIdPacket(int n) {
        super(34);
        this.objectId = n;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer bb) {
        bb.putInt(this.objectId);
        bb.putLong(PlatformInfo.d(this.objectId));
    }
}
