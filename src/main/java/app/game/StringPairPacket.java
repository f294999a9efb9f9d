/*
 * Packet that, when its decode hook runs, writes the name and then the value into the buffer as
 * two strings, in that order.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StringPairPacket extends BufferedPacketHandler {

	public final String name;
	public final String value;

	public StringPairPacket(String name, String value) {
		super(128);
		this.name = name;
		this.value = value;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer) {
		TextWriter.writeString(name, buffer);
		TextWriter.writeString(value, buffer);
	}
}
