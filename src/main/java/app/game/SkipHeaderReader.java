package app.game;

import java.nio.ByteBuffer;

/**
 * Consumes exactly eight bytes and keeps none of them. Fewer remaining bytes cause an exception.
 */
public final class SkipHeaderReader extends PacketWriter {
	@Override
	public final void write (ByteBuffer src) {
		// skip an 8-byte header: one byte, three padding bytes, one int
		src.get();
		src.position(src.position() + 3);
		src.getInt();
	}
}
