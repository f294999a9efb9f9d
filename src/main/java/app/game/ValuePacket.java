/*
 * Encodes a fixed int value and short flag into the outgoing buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ValuePacket extends BufferedPacketHandler {

	public final int value;
	public final short flag;
	
	
	public ValuePacket(int value, short flag) {
		super(25);
		this.value = value;
		this.flag = flag;
	}
	
	@Override
	public final void decode(CompressedSession session, ByteBuffer data) {
		// Puts 4 then 2 bytes, six in all, in this order.
		data.putInt(value);
		data.putShort(flag);
	}

}
