/*
 * Encodes the stored id, then Settings.speedScale cast to one byte (higher bits dropped), then a
 * long that PlatformInfo.d computes from the id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class CountPacket extends BufferedPacketHandler {
    public int dataValue;

    public CountPacket(int uid) {
        super(4);
        this.dataValue = uid;
    }

    @Override
    public void decode(CompressedSession codec, ByteBuffer data) {
        data.putInt(dataValue);
        data.put((byte) Settings.speedScale);
        data.putLong(PlatformInfo.d(dataValue));
    }
}
