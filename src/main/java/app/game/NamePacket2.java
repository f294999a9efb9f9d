/*
 * Outgoing packet constructed with code 97; decode writes only the stored name into the buffer,
 * through TextWriter.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NamePacket2 extends BufferedPacketHandler {

	public String name;

	public NamePacket2(String name) {
		super(97);
		this.name = name;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer) {
		TextWriter.writeString(name, buffer);
	}
}
