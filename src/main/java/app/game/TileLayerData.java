/*
 * Parses one tile layer from a FileSection: height and pitch bytes, two flag bytes, a
 * length-prefixed name, then an optional pixel grid, an optional flag grid and a required alpha
 * grid. Each grid is read column by column. Some ids listed in the switch also get fixed offsets.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileLayerData extends MapHeader
{
	public byte[][] flagGrid = null;

	public TileLayerData(short id, FileSection reader)
	{
		this.width = id;

		var buffer = reader.toBuffer();
		// Masking with 0xFF reads the byte as unsigned, so 0xC8 gives 200 rather than -56.
		this.height = (short)(buffer.get() & 0xFF);
		this.pitch = (short)(buffer.get() & 0xFF);

		byte flag1 = buffer.get();
		byte dataFlag = buffer.get();

		int strLen = buffer.get() & 0xFF;
		byte[] str = new byte[strLen];
		buffer.get(str);
		// The name is decoded with the platform default charset and is only read past, not stored.
		String name = new String(str);

		if (dataFlag == 0x01)
		{
			// has pixelData !
			this.pixelRows = new int[this.height][this.pitch];

			// The outer loop runs over columns, so the stream holds each column's rows in turn;
			// getShort values are sign-extended into int.
			for (int x = 0; x < this.pitch; ++x)
				for (int y = 0; y < this.height; ++y)
					this.pixelRows[y][x] = buffer.getShort();
		}

		if (flag1 == 0x01)
		{
			// has flag grid !
			this.flagGrid = new byte[this.height][this.pitch];

			for (int x = 0; x < this.pitch; ++x)
				for (int y = 0; y < this.height; ++y)
					this.flagGrid[y][x] = buffer.get();
		}

		// alpha

		this.alphaRows = new int[this.height][this.pitch];

		// The alpha grid is read whatever the flags say, so the buffer must contain height times
		// pitch shorts after any optional grids.
		for (int x = 0; x < this.pitch; ++x)
			for (int y = 0; y < this.height; ++y)
				this.alphaRows[y][x] = buffer.getShort();

		// set offsets if needed
		switch (id)
		{
			// Ids not listed, such as 274, keep whatever offsetX and offsetY already hold.
			case 269:
			{
				offsetX = 21;
				offsetY = 10;
				break;
			}
			case 270:
			{
				offsetX = 0;
				offsetY = 35;
				break;
			}
			case 271:
			{
				offsetX = 15;
				offsetY = 0;
				break;
			}
			case 272:
			{
				offsetX = 47;
				offsetY = 21;
				break;
			}
			case 273:
			case 275:
			{
				offsetX = 57;
				offsetY = 34;
				break;
			}
			case 276:
			{
				offsetX = 56;
				offsetY = 38;
				break;
			}
			case 277:
			{
				offsetX = 74;
				offsetY = 32;
				break;
			}
			case 278:
			{
				offsetX = 0;
				offsetY = 0;
				break;
			}
			case 279:
			{
				offsetX = 70;
				offsetY = 30;
				break;
			}
		}
	}
}
