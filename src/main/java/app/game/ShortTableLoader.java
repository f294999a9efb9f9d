/*
 * Skips two shorts and reads the next four into values, consuming 12 bytes from the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortTableLoader extends PacketWriter {

	public short[] values;

	@Override
	public final void write(ByteBuffer buffer) {
		buffer.getShort();
		buffer.getShort();
		this.values = new short[4];

		for (int i = 0; i < 4; ++i) {
			this.values[i] = buffer.getShort();
		}
	}
}
