/*
 * Handler that passes 100 to its base; decode writes the stored value as a 4-byte int at the
 * buffer's position.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntWriteMessage extends BufferedPacketHandler {
	public int value;

	public IntWriteMessage(int value) {
		super(100);
		this.value = value;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer) {
		buffer.putInt(value);
	}

}
