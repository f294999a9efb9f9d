/*
 * Passes 54 to its base handler and decodes nothing, leaving the session and buffer untouched.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EmptyPacketHandler extends BufferedPacketHandler {
    @Override // app.game.BufferedPacketHandler
    public void decode(CompressedSession session, ByteBuffer byteBuffer) {
    }

    public EmptyPacketHandler() {
        super(54);
    }
}
