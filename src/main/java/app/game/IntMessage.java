/*
 * A handler built with size argument 150 whose decode writes its int field i into the buffer as
 * four bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntMessage extends BufferedPacketHandler {

	public int i;
	
	public IntMessage(int i) {
		super(150);
		this.i = i;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer in) {
		in.putInt(i);
	}
}
