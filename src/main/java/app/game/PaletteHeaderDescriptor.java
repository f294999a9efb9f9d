/*
 * Parses a fixed 20-byte palette header from a DS ROM buffer: flags, kind, a skipped byte, a
 * header count, four shorts and two skipped ints. Flag bits 0 and 1 are exposed as booleans, and
 * the label text depends on the ROM version.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PaletteHeaderDescriptor extends Descriptor
	{
	public byte flags = 0;
	public byte kind = 0;
	public PaletteHeader[] headers;
	public short[] values = new short[4];
	public DsRom rom;

	public PaletteHeaderDescriptor(final short index, final DsRom rom, final ByteBuffer buffer)
		{
		super(rom.getVersion(), index);

		this.rom = rom;

		// Under 20 bytes nothing is read and the fields keep their defaults, with an empty header
		// array.
		if ((buffer.remaining() < 20))
			{
			this.headers = new PaletteHeader[0];
			return;
			}

		this.flags = buffer.get();

		this.kind = buffer.get();
		buffer.get();

		// The count byte is read unsigned, so 0xC8 allocates 200 slots, which are left empty here.
		this.headers = new PaletteHeader[buffer.get() & 0xFF];
		for (int i = 0; i < this.values.length; i++)
			{
			short val = buffer.getShort();
			// Values from 113 to 134 inclusive are stored as 0.
			if (val > 112 && val < 135) val = 0;
			this.values[i] = val;
			}
		buffer.getInt();
		buffer.getInt();
		}

	@Override public final String getLabel()
		{
		switch (this.rom.getVersion())
			{
			case 3:
				return Strings2.formatMessage((byte) 3, TextCategory.MESSAGES, 618, this.code, Strings2.fallback);

			case 4:
				return Strings2.formatMessage((byte) 4, TextCategory.MESSAGES, 729, this.code, Strings2.fallback);

			default:
				// Only ROM versions 3 and 4 have a label message.
				throw new UnsupportedOperationException();
			}
		}

	@Override public final byte getKind()
		{
		return this.kind;
		}

	@Override public final short getCode()
		{
		// Widens the signed kind byte, so a kind of -1 yields code -1.
		return (short) this.kind;
		}

	public final boolean hasPalette()
		{
		return (this.flags & 1) != 0;
		}

	public final boolean hasFlag2()
		{
		return (this.flags & 2) != 0;
		}
	}
