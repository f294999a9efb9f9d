/*
 * Passes 51 to the base handler; decode reads nothing from the buffer and changes no state.
 */
package app.game;

import java.nio.ByteBuffer;

public final class LeaveBattlePacket extends BufferedPacketHandler {
    public LeaveBattlePacket() {
        super(51);
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
    }
}
