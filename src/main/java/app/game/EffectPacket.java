/*
 * Holds an effect's type, source, level, duration and entries, and writes them into a ByteBuffer
 * in that order, followed by each entry's own encoding.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EffectPacket extends BufferedPacketHandler
{
	public byte effectType;
	public ListingType source;
	public byte level;
	public short duration;
	public Message[] entries;

	public EffectPacket(byte effectType, ListingType source, byte level, short duration, Message... entries)
	{
		super(155);
		this.effectType = effectType;
		this.source = source;
		this.level = level;
		this.duration = duration;
		this.entries = entries;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer)
	{
		// Type, source code and level take one byte each, and duration takes two.
		buffer.put(this.effectType);
		buffer.put(this.source.code);
		buffer.put(this.level);
		buffer.putShort(this.duration);
		// The count is cast to one byte, so 300 entries write 44.
		buffer.put((byte) this.entries.length);

		for (Message entry : this.entries)
		{
			entry.write(buffer);
		}
	}
}
