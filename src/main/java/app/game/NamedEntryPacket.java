/*
 * Outgoing packet with id 0x95. It writes the title, subtitle and footer strings, then a one-byte
 * record count, then each record's kind byte, count int and level byte.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NamedEntryPacket extends BufferedPacketHandler
{
	public String title, subtitle, footer;
	public ItemKey[] records;

	public NamedEntryPacket (String title, String subtitle, String footer, ItemKey[] records)
	{
		super(0x95);

		this.title = title;
		this.subtitle = subtitle;
		this.footer = footer;
		this.records = records;
	}

	@Override public final void decode (CompressedSession out, ByteBuffer buffer)
	{
		TextWriter.writeString(title, buffer);
		TextWriter.writeString(subtitle, buffer);
		TextWriter.writeString(footer, buffer);

		// Only the low eight bits of the record count are written.
		buffer.put((byte)records.length);
		for (var record : records)
		{
			buffer.put(record.kind);
			buffer.putInt(record.count);
			buffer.put(record.level);
		}
	}
}
