/*
 * A handler built with size argument 80 whose decode writes its one stored byte b into the given
 * buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteMessage extends BufferedPacketHandler {
	
	public final byte b;
	
	public ByteMessage(byte b) {
		super(80);
		this.b = b;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer in) {
		in.put(b);
	}
}
