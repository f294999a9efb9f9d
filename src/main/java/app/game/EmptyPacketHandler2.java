/*
 * Handler for packet code 73 whose decode reads nothing and does nothing.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EmptyPacketHandler2 extends BufferedPacketHandler {
    public EmptyPacketHandler2() {
        super(73);
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
    }
}
