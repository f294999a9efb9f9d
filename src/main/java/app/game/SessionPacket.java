/*
 * Writes a six-byte packet body into the buffer: the session id as a four-byte int, then the code
 * as a two-byte short.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SessionPacket extends BufferedPacketHandler {
    public int sessionId;
    public short code;

    public SessionPacket(int sessionId0, short an) {
        super(36);
        this.sessionId = sessionId0;
        this.code = an;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer bb) {
        bb.putInt(this.sessionId);
        bb.putShort(this.code);
    }
}
