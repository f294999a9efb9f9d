/*
 * Packet type 194 whose decode method writes, rather than reads, a one-byte enabled flag (1 or 0)
 * followed by the 8-byte sequence number.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TogglePacket extends BufferedPacketHandler {

	public boolean enabled;
	public long seqNumber;

	public TogglePacket(long seqNumber, boolean enabled) {
		super(194);
		this.enabled = enabled;
		this.seqNumber = seqNumber;
	}

	@Override
	public final void decode(CompressedSession source, ByteBuffer buffer) {
		buffer.put((byte) (this.enabled ? 1 : 0));
		buffer.putLong(this.seqNumber);
	}
}
