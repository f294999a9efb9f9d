/*
 * Reads one int from the packet and stores a base time derived from it.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TimestampReadPacket extends PacketReader {

	// Timestamp in seconds read from the packet
	public int startTime;
	
	public TimestampReadPacket(CompressedSession s, ByteBuffer buffer) {
		super(s, buffer);
	}
	
	@Override
	public final void read() {
		startTime = this.readInt();
	}

	@Override
	public final void apply() {
		// Current epoch seconds minus the received value; e.g. 1000 s now and 400 received give
		// baseTime 600.
		RegionState.instance.baseTime = (int) (System.currentTimeMillis() / 1000) - this.startTime;
	}

}
