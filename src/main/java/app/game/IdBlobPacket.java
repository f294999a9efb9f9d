/*
 * A packet handler that writes an int code and then its state's code into the supplied buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IdBlobPacket extends BufferedPacketHandler {
	public final int code;
	public ClickState state;

	public IdBlobPacket(int code, ClickState state) {
		super(132);
		this.code = code;
		this.state = state;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer) {
		// The order of the puts is the wire order: the int first, then the state code.
		buffer.putInt(this.code);
		buffer.put(this.state.code);
	}
}
