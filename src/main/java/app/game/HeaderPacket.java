/*
 * Outgoing packet built with size 10 that writes a session id, a kind byte and a flags short.
 */
package app.game;

import java.nio.ByteBuffer;

public final class HeaderPacket extends BufferedPacketHandler {
	public final byte kind;
	public final short flags;
	public final int sessionId;

	@Override
	public final void decode(CompressedSession session, ByteBuffer b) {
		// The write order is int, byte, short, which differs from the constructor's argument
		// order.
		b.putInt(this.sessionId);
		b.put(this.kind);
		b.putShort(this.flags);
	}

	public HeaderPacket(byte kind, int sessionId, short flags) {
		super(10);
		this.sessionId = sessionId;
		this.kind = kind;
		this.flags = flags;
	}
}
