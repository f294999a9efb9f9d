package app.game;

import java.nio.ByteBuffer;

public final class SpinRequest extends BufferedPacketHandler {
	public byte bet;

	// Op 28 is a choice: the tree names no op for the slot spin; 28 is the first unused one.
	public SpinRequest(byte bet) {
		super(28);
		this.bet = bet;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer) {
		buffer.put(this.bet);
	}
}
