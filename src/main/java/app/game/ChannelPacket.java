/*
 * Carries a channel id, a flags byte and a version byte, and decode writes them into the buffer in
 * that order: a two-byte short, then two single bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ChannelPacket extends BufferedPacketHandler
{
	public final short channelId;
	public final byte flags;
	public final byte version;

	public ChannelPacket(final byte flags, final byte version, final short channelId)
	{
		super(144);
		this.channelId = channelId;
		this.flags = flags;
		this.version = version;
	}

	@Override
	public void decode(final CompressedSession session, final ByteBuffer buffer)
	{
		buffer.putShort(channelId);
		buffer.put(flags);
		buffer.put(version);
	}
}
