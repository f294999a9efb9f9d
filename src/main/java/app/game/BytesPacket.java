/*
 * Writes a byte array as a 16-bit length followed by the bytes themselves.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BytesPacket extends BufferWriter2 {

	public byte[] payload;

	public BytesPacket(byte[] builder) {
		super(2);
		payload = builder;
	}

	@Override
	public final void fill(ByteBuffer writer) {
		writer.putShort((short) payload.length);
		writer.put(payload);
	}
}
