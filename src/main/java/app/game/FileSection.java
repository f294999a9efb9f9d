/*
 * Named byte range of a DsRom that hands out little-endian views of its bytes, decompressed on
 * request; toBuffer gives the raw view, and header and getFile both return the rom.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileSection
{
	public DsRom file;

	public int    offset;
	public int    length;
	public String label;
	public short  flags;
	public String extra;

	public FileSection(DsRom file, String label, int offset, int length, short flags)
	{
		this.file = file;
		this.label = label;
		this.offset = offset;
		this.length = length;
		this.flags = flags;
	}

	public final ByteBuffer toBuffer()
	{
		return this.readBuffer(false);
	}

	public final DsRom header() { return file; }

	public final DsRom getFile()
	{
		return this.file;
	}

	@Override
	public final String toString()
	{
		return this.label;
	}

	public ByteBuffer readBuffer(boolean decompress)
	{
		ByteBuffer buffer;
		(buffer = this.file.duplicateBuffer()).position(this.offset);
		// A length of 0 or less lets the view run to the end of the rom's buffer, and a range past
		// the end is cut at the buffer's limit.
		if(this.length > 0)
		{
			buffer.limit(Math.min(buffer.limit(), this.offset + this.length));
		}

		// After slice, index 0 is the section's first byte, which the tag check reads.
		buffer = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		if(decompress)
		{
			// Leading tag bytes 16 and 17 mark compressed data
			byte tag;
			if((tag = buffer.get(0)) == 16 || tag == 17)
			{
				buffer = ByteBuffer.wrap(StringUtil4.decompress(0, buffer))
						.order(ByteOrder.LITTLE_ENDIAN);
			}
		}

		return buffer;
	}
}
