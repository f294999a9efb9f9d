/*
 * Outgoing packet constructed with code 75. decode writes the type byte first and the text after
 * it, through TextWriter, so a reader must take them in that order.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TextPacket extends BufferedPacketHandler {
	public final byte type;
	public final String text;

	/**
	 * The constructor takes text before type, the reverse of the order written.
	 */
	public TextPacket(String text, byte type) {
		super(75);
		this.type = type;
		this.text = text;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer) {
		buffer.put(type);
		TextWriter.writeString(text, buffer);
	}
}
