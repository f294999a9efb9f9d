/*
 * Passes 148 to the buffered handler base and decodes nothing, leaving the payload unread.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EmptyPacket extends BufferedPacketHandler {

	public EmptyPacket()
	{
		super(148);
	}

	@Override
	public final void decode(final CompressedSession session, final ByteBuffer payload)
	{
	}

}
