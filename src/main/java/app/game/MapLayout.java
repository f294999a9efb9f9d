/*
 * Decodes a layered grid record from its data source on the first prepare call. The header's
 * length value decides how many layer offsets follow. For each layer it reads a width×height grid
 * with four short channels per cell, then a table of four-short entries that runs up to the next
 * offset. After decoding, some record types have hard-coded cells in channels 3 and 2 set to fixed
 * pairs, either 129/1 or 128/0. Type 524 goes further and builds three more layers from rules.
 * Width and height are kept in the inherited flags and mode fields, and fillRect and the type
 * edits index by those.
 */
package app.game;

import java.nio.ByteBuffer;

public class MapLayout extends EncryptedRecord implements Cloneable
{
	/**
	 * Stays false until prepare runs, and is set before decoding starts, so a failed decode is not
	 * retried.
	 */
	public boolean prepared	= false;
	/**
	 * Indexed [layer][channel][x][y], with 4 channels per layer.
	 */
	public short layers [][][][];
	/**
	 * Indexed [layer][entry][field], with 4 shorts per entry.
	 */
	public short entries [][][];

	public MapLayout(GameWorld world, short recordId, FileSection section)
	{
		super(world, recordId, section);
	}

	public MapLayout(MapLayout other)
	{
		// The arrays are assigned by reference, so this copy and the source share the same grid
		// and entry data.
		super(other);

		layers = other.layers;
		entries = other.entries;
	}

	@Override
	public final void prepare()
	{
		if (prepared)
		{
			return;
		}

		prepared = true;
		ByteBuffer buffer = dataSource.readBuffer(false);

		this.length = buffer.getInt();
		this.dataOffset = buffer.getInt();

		// The length value picks the header layout: 149326 has no layer offsets, 214098 and 213591
		// have one, and any other value has two. In each case a level int follows, then one int
		// that is read and skipped.
		if (this.length == 149326)
		{
			this.lookup = new int[0];
			this.level = buffer.getInt();
			buffer.getInt();
		}
		else if (this.length == 214098 || this.length == 213591)
		{
			this.lookup = new int[1];
			this.lookup[0] = buffer.getInt();
			this.level = buffer.getInt();
			buffer.getInt();
		}
		else
		{
			this.lookup = new int[2];
			this.lookup[0] = buffer.getInt();
			this.lookup[1] = buffer.getInt();
			this.level = buffer.getInt();
			buffer.getInt();
		}

		this.layers = new short[this.lookup.length][][][];
		this.entries = new short[this.lookup.length][][];

		for(int layerIndex = 0; layerIndex < this.lookup.length; ++layerIndex)
		{
			// Each layer is read from its own absolute offset, so the layers do not have to lie
			// back to back.
			buffer.position(this.lookup[layerIndex]);
			short width = buffer.getShort();
			short height = buffer.getShort();

			// The first layer's width and height fill flags and mode while both are still 0. Any
			// later layer with different sizes throws.
			if (this.flags == 0 && this.mode == 0)
			{
				this.flags = width;
				this.mode = height;
			}

			if (this.flags != width || this.mode != height)
			{
				throw new RuntimeException(dataSource.flags + " Size mismatch:" + width + " " + height);
			}

			// Cells are read with y outer and x inner, and all four channel shorts of a cell are
			// read one after another.
			this.layers[layerIndex] = new short[4][width][height];

			for(int y = 0; y < height; ++y)
			{
				for(int x = 0; x < width; ++x)
				{
					for(int channel = 0; channel < 4; ++channel)
					{
						// this format has four extra bytes in front of every cell value
						if (this.length == 214098)
						{
							buffer.position(buffer.position() + 4);
						}

						this.layers[layerIndex][channel][x][y] = buffer.getShort();
					}
				}
			}

			int endOffset;
			// Layer 0's entry table ends at layer 1's offset when there are two layers. Otherwise
			// it ends at level.
			if (layerIndex <= 0 && this.lookup.length >= 2)
			{
				endOffset = this.lookup[1];
			}
			else
			{
				endOffset = this.level;
			}

			// Each entry is 8 bytes. For example, 84 bytes left gives 10 entries, and the last 4
			// bytes are ignored by the integer division.
			int entryCount = (endOffset - buffer.position()) / 8;
			this.entries[layerIndex] = new short[entryCount][4];

			for(short entry = 0; entry < entryCount; ++entry)
			{
				for(int field = 0; field < 4; ++field)
				{
					this.entries[layerIndex][entry][field] = buffer.getShort();
				}
			}
		}

		// The type-specific edits below run after decoding and overwrite decoded cells. Channel 3
		// gets 128 or 129, and channel 2 gets the matching 0 or 1.
		short type = this.recordType;
		// Type 524 keeps the decoded layer 0 and grows lookup and layers to 4. The added lookup
		// offsets are 0.
		if (type == 524)
		{
			int firstOffset = this.lookup[0];
			this.lookup = new int[4];
			this.lookup[0] = firstOffset;
			this.lookup[1] = 0;
			this.lookup[2] = 0;
			this.lookup[3] = 0;
			short[][][][] oldLayers = this.layers;
			this.layers = new short[4][][][];
			this.layers[0] = oldLayers[0];

			this.layers[0][3][14][20] = (short)129;
			this.layers[0][2][14][20] = (short)1;
			this.layers[0][3][16][20] = (short)129;
			this.layers[0][2][16][20] = (short)1;

			// Layers 1 to 3 start open only inside x 7..23 and y 19..26, and each layer closes
			// further cells. For example, on layer 1, (10,20) stays open and gets 128/0, while
			// (8,20) is closed by the shared rule and gets 129/1.
			for(int layer = 1; layer < 4; ++layer)
			{
				this.layers[layer] = new short[4][this.flags][this.mode];

				for(int y = 0; y < this.mode; ++y)
				{
					for(int x = 0; x < this.flags; ++x)
					{
						boolean open;
						if (x > 6 && x < 24 && y > 18 && y < 27)
						{
							open = true;
						}
						else
						{
							open = false;
						}

						if (layer == 1)
						{
							if (x < 8 && y != 19 && y != 23)
							{
								open = false;
							}

							if (x > 22 && y != 19 && y != 23)
							{
								open = false;
							}

							if (x > 12 && y < 23)
							{
								open = false;
							}

							if (x > 17)
							{
								open = false;
							}
						}

						if (layer == 2)
						{
							if (x < 8 && y > 23)
							{
								open = false;
							}

							if (x > 22 && y != 19 && y != 23)
							{
								open = false;
							}

							if (x > 7 && x < 18 && y > 19 && y < 23)
							{
								open = false;
							}

							if (x == 16 && y == 23)
							{
								open = false;
							}

							if (x == 13 && y == 23)
							{
								open = false;
							}
						}

						if (layer == 3)
						{
							if (x < 8 && y != 19 && y != 23)
							{
								open = false;
							}

							if (x > 22 && y != 19 && y != 23)
							{
								open = false;
							}

							if (x > 12 && x < 18 && y > 19 && y < 23 && x != 15 && (y != 21 || x <= 13 || x >= 17))
							{
								open = false;
							}

							if (x < 13 && y > 23)
							{
								open = false;
							}

							if (x == 19 && y == 19)
							{
								open = false;
							}
						}

						// These three shared rules close cells on every generated layer at x 8,
						// 12, 13, 17, 18 and 22 when y is 20 or 24.
						if ((x == 8 || x == 12) && (y == 20 || y == 24))
						{
							open = false;
						}

						if ((x == 13 || x == 17) && (y == 20 || y == 24))
						{
							open = false;
						}

						if ((x == 18 || x == 22) && (y == 20 || y == 24))
						{
							open = false;
						}

						this.layers[layer][3][x][y] = (short)(open ? 128 : 129);
						this.layers[layer][2][x][y] = (short)(open ? 0 : 1);
					}
				}
			}

			// The added layers get empty entry tables, and layer 0 keeps its decoded entries.
			short[][][] oldEntries = this.entries;
			this.entries = new short[4][0][0];
			this.entries[0] = oldEntries[0];
		}
		else if (type == 215)
		{
			for(int y = 0; y < this.mode; ++y)
			{
				for(int x = 0; x < this.flags; ++x)
				{
					// Types 215 and 392 to 395 open fixed rectangles in layer 0 by setting 128/0.
					// The strict bounds exclude the edges, so here x runs 6..22 and y runs 13..25.
					if (x > 5 && x < 23 && y > 12 && y < 26)
					{
						this.layers[0][3][x][y] = (short)128;
						this.layers[0][2][x][y] = (short)0;
					}
				}
			}
		}
		else if (type == 392)
		{
			for(int y = 0; y < this.mode; ++y)
			{
				for(int x = 0; x < this.flags; ++x)
				{
					if (x > 9 && x < 18 && y > 25 && y < 30)
					{
						this.layers[0][3][x][y] = (short)128;
						this.layers[0][2][x][y] = (short)0;
					}
				}
			}
		}
		else if (type == 393)
		{
			for(int y = 0; y < this.mode; ++y)
			{
				for(int x = 0; x < this.flags; ++x)
				{
					if (x > 9 && x < 18 && y > 17 && y < 22)
					{
						this.layers[0][3][x][y] = (short)128;
						this.layers[0][2][x][y] = (short)0;
					}
				}
			}
		}
		else if (type == 394)
		{
			for(int y = 0; y < this.mode; ++y)
			{
				for(int x = 0; x < this.flags; ++x)
				{
					if ((x > 13 && x < 22 && y > 0 && y < 5) || (x > 14 && x < 23 && y > 9 && y < 14))
					{
						this.layers[0][3][x][y] = (short)128;
						this.layers[0][2][x][y] = (short)0;
					}
				}
			}
		}
		else if (type == 395)
		{
			for(int y = 0; y < this.mode; ++y)
			{
				for(int x = 0; x < this.flags; ++x)
				{
					if ((x > -1 && x < 8 && y > 3 && y < 8) || (x > 11 && x < 20 && y > 3 && y < 8) || (x > 11 && x < 20 && y > 11 && y < 16))
					{
						this.layers[0][3][x][y] = (short)128;
						this.layers[0][2][x][y] = (short)0;
					}
				}
			}
		}
		else if (type == 533)
		{
			for(int y = 0; y < this.mode; ++y)
			{
				for(int x = 0; x < this.flags; ++x)
				{
					// Type 533 closes an outline: rows 3 and 12 for x 4..18, and columns 3 and 19
					// for y 4..11. The corner cells are not set.
					if ((x > 3 && x < 19 && (y == 3 || y == 12)) || ((x == 3 || x == 19) && y > 3 && y < 12))
					{
						this.layers[0][3][x][y] = (short)129;
						this.layers[0][2][x][y] = (short)1;
					}
				}
			}
		}
		else if (type == 232)
		{
			for(int row = 0; row < 3; ++row)
			{
				for(int column = 0; column < 3; ++column)
				{
					// A 3×3 set of 6×5 blocks on an 8-cell pitch from (9,9). For example, row 1,
					// column 2 fills from (25,17).
					this.fillRect(column * 8 + 9, row * 8 + 9, 6, 5);
				}
			}
		}
		else if (type == 233)
		{
			for(int row = 0; row < 3; ++row)
			{
				for(int column = 0; column < 2; ++column)
				{
					// Skips the block at column 1, row 0, leaving five 6×5 blocks.
					if (column != 1 || row != 0)
					{
						this.fillRect(column * 8 + 1, row * 8 + 9, 6, 5);
					}
				}
			}

			this.fillRect(48, 16, 2, 2);
			this.fillRect(48, 20, 2, 2);
			this.fillRect(48, 24, 2, 2);
			this.fillRect(48, 28, 2, 2);
		}
		else if (type == 234)
		{
			this.fillRect(9, 33, 5, 4);
			this.fillRect(9, 41, 5, 4);
			this.fillRect(17, 41, 5, 4);
			this.fillRect(26, 42, 4, 3);
			this.fillRect(21, 32, 11, 6);
			this.fillRect(16, 48, 2, 2);
			this.fillRect(20, 48, 2, 2);
			this.fillRect(24, 48, 2, 2);
			this.fillRect(28, 48, 2, 2);
		}
		else if (type == 235)
		{
			this.fillRect(0, 0, 2, 6);
			this.fillRect(33, 41, 5, 4);
			this.fillRect(42, 42, 4, 3);
			this.fillRect(32, 48, 2, 2);
			this.fillRect(36, 48, 2, 2);
			this.fillRect(40, 48, 2, 2);
			this.fillRect(44, 48, 2, 2);
			// After the fills, this single cell is set to 0 in both channels.
			this.layers[0][3][11][4] = (short)0;
			this.layers[0][2][11][4] = (short)0;
		}
	}

	public final void fillRect(int x, int y, int w, int h)
	{
		// The start is wrapped by width and height, but the w×h extent is not. The start plus the
		// size must therefore stay inside the grid. With a width of 32, x 48 starts at 16.
		int src_x = x % this.flags;
		int src_y = y % this.mode;

		for(short offset_y = 0; offset_y < h; ++offset_y)
		{
			for(short offset_x = 0; offset_x < w; ++offset_x)
			{
				this.layers[0][3][src_x + offset_x][src_y + offset_y] = 129;
				this.layers[0][2][src_x + offset_x][src_y + offset_y] = 1;
			}
		}
	}

	/**
	 * Returns the live array, so changes made by the caller affect this layout.
	 */
	public final short[][][][] getGrid()
	{
		return this.layers;
	}
}
