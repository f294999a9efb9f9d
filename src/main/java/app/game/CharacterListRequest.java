/*
 * Packet handler for code 2 whose decode leaves the buffer untouched, so it has no body.
 */
package app.game;

import java.nio.ByteBuffer;

public final class CharacterListRequest extends BufferedPacketHandler
{
	public CharacterListRequest()
	{
		super(2);
	}
	
	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer)
	{
	}
}
