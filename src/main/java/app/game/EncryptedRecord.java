/*
 * Describes one record inside a FileSection and returns its bytes through readBuffer, which first
 * calls the subclass's prepare and then seeks to dataOffset. For header version 3 and record type
 * 571, it checks four marker bytes spaced eight apart. If they all match, it XORs 132 bytes in a
 * copied buffer with xorKeyTable before returning.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class EncryptedRecord
{
	public final static byte [] xorKeyTable = new byte[132]; // placeholder for the 132-byte XOR key
	
	public DsRom header;
	public short recordType;
	public FileSection dataSource;
	public int flags = 0;
	public int mode = 0;
	public int length;
	public int dataOffset;
	public int[] lookup;
	public int level;
	
	public EncryptedRecord(DsRom header, short recordType, FileSection dataSource)
	{
		this.header = header;
		this.recordType = recordType;
		this.dataSource = dataSource;
	}
	
	/**
	 * Copies the fields shallowly, so the lookup array is shared with other.
	 */
	public EncryptedRecord(EncryptedRecord other)
	{
		this.header = other.header;
		this.recordType = other.recordType;
		this.dataSource = other.dataSource;
		this.flags = other.flags;
		this.mode = other.mode;
		this.length = other.length;
		this.dataOffset = other.dataOffset;
		this.lookup = other.lookup;
		this.level = other.level;
	}

	public abstract void prepare();
	
	public final short getRecordType()
	{
		return this.recordType;
	}
	
	public final FileSection getDataSource()
	{
		return this.dataSource;
	}
	
	public final int getLevel()
	{
		return this.level;
	}

	/*
	 * returns the data positioned at the record, with the XOR patch applied where needed
	 */
	public final ByteBuffer readBuffer()
	{
		// prepare runs first because it may set dataOffset, which is used right after.
		prepare();
		
		var input = this.dataSource.readBuffer(false);
		input.position(this.dataOffset);
		
		if (this.header.getVersion() == 3 && this.recordType == 571)
		{
			// marker offset
			input.position(this.dataOffset + 0x6339);
			byte mrk1 = input.get();
			input.position(input.position() + 7);
			byte mrk2 = input.get();
			input.position(input.position() + 7);
			byte mrk3 = input.get();
			input.position(input.position() + 7);
			byte mrk4 = input.get();

			boolean isCompressed = (mrk1 == -120) && (mrk2 == 0x00) && (mrk3 == -128) && (mrk4 == 0x10);

			if (isCompressed)
			{
				// Rewinding before put(input) copies the whole source rather than only the bytes
				// after the last marker; put also leaves input at its limit.
				input.position(0); // SUPER IMPORTANT !
				
				// copy packed to a new buffer ( can't overwrite otherwise )
				var output = ByteBuffer.allocate(input.limit()).order(input.order());
				output.put(input);

				output.position(this.dataOffset + 0x6339);
				
				byte cmp = 0;

				// Each pass XORs one byte in place using an absolute get and a relative put, then
				// skips 7 more, so the key bytes land on every eighth position starting at the
				// marker offset.
				for (int offset = 0; offset < 132; ++offset)
				{
					cmp = output.get(output.position());
					cmp ^= xorKeyTable[offset];

					output.put(cmp);
					output.position(output.position() + 7);
				}
				
				// now point to regular buffer
				input = output;
			}

			// fix position again
			input.position(dataOffset);
		}
		
		return input;
	}
}
