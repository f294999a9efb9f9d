/*
 * Reads a grid height, pitch and one or two int grids from a file section. The second grid is read
 * only when the leading version int is 1.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntGridData extends MapHeader
{
	public IntGridData(short size, FileSection section)
	{
		width = size;
		ByteBuffer buffer;
		ByteBuffer buffer1 = buffer = section.toBuffer();
		int version = buffer.getInt();
		height = buffer.getShort();
		short pitchValue;
		pitch = pitchValue = buffer1.getShort();
		alphaRows = new int[height][pitchValue];
		short pitchLimit;
		// Values are stored column by column, so all rows of column 0 come first. Example: with
		// height 2 and pitch 3, the fourth int read lands in alphaRows[1][1].
		for (int col = 0; col < (pitchLimit = pitch); col++)
		{
			for (int row = 0; row < height; row++)
			{
				alphaRows[row][col] = buffer.getInt();
			}
		}
		// Any other version leaves pixelRows unassigned here, though the first grid is read either
		// way.
		if (version == 1)
		{
			pixelRows = new int[height][pitchLimit];
			for (int col = 0; col < pitch; col++)
			{
				for (int row = 0; row < height; row++)
				{
					pixelRows[row][col] = buffer.getInt();
				}
			}
		}
	}
}
