/*
 * A buffered packet handler built with 146 whose decode reads nothing from the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NoOpPacket extends BufferedPacketHandler {

	public NoOpPacket() {
		super(146);
	}

	@Override
	public final void decode(CompressedSession c, ByteBuffer buf) {
		return;
	}
}
