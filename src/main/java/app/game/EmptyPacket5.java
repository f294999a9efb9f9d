package app.game;

import java.nio.ByteBuffer;

public final class EmptyPacket5 extends BufferedPacketHandler
{
	/**
	 * The 2 is passed to the base handler as is.
	 */
	public EmptyPacket5()
	{
		super(2);
	}
	
	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer)
	{
	}
}
