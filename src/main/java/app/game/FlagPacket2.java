/*
 * Writes a short followed by one byte, 1 when enabled and 0 otherwise, into the outgoing buffer;
 * the base handler receives 0x99.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagPacket2 extends BufferedPacketHandler {
	public boolean enabled;

	public short value;

	public FlagPacket2(short opcode, boolean value) {
		super(0x99);
		this.value = opcode;
		this.enabled = value;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer out) {
		out.putShort(this.value);
		out.put((byte) (this.enabled ? 1 : 0));
	}
}
