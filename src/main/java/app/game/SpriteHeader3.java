/*
 * Parses one of six sprite header entries from a loaded file section. The entry holds four type
 * bytes and four color bytes, then four-byte records tagged 1, whose second and third bytes are
 * collected into data1 and data. Accessors clamp bad indices to slot 3 and map a slot's type to a
 * small index or a label.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteHeader3
{
	public GameWorld world;
	public int index;
	public byte[] categories = new byte[4];
	public byte[] frames = new byte[4];
	public byte[] data;
	public byte[] data1;

	public SpriteHeader3(GameWorld world, int index)
	{
		// An out-of-range index falls back to 1, so only entries 63 to 68 can be read.
		if (index < 1 || index > 6)
		{
			index = 1;
		}
		this.world = world;
		this.index = index;
		ByteBuffer frameBuffer;
		PendingState2 section = new ModelLoader2().load(world, world.textTable.getFile("/a/1/3/1"));
		FileSection entry1 = (FileSection) section.entries.get(index + 62);
		frameBuffer = entry1.toBuffer();
		frameBuffer.get(this.categories);
		frameBuffer.get(this.frames);
		ByteList data0 = new ByteList();
		ByteList data1 = new ByteList();
		// Stops at the first tag other than 1, which is still consumed, or when fewer than four
		// bytes remain.
		while (frameBuffer.remaining() > 3 && frameBuffer.get() == 1)
		{
			data1.add(frameBuffer.get());
			data0.add(frameBuffer.get());
			frameBuffer.get();
		}
		this.data = data0.toByteArray();
		this.data1 = data1.toByteArray();
	}

	public final byte getType(int spriteIndex)
	{
		// An index outside 0..3 reads slot 3 instead of throwing.
		if (spriteIndex < 0 || spriteIndex >= this.categories.length) spriteIndex = 3;
		return this.categories[spriteIndex];
	}

	public final byte getColor(int spriteIndex)
	{
		if (spriteIndex < 0 || spriteIndex >= this.frames.length) spriteIndex = 3;
		return this.frames[spriteIndex];
	}

	public final int mapIndex(int spriteIndex, byte type)
	{
		// E.g. slot type 1 maps to 3 whatever the type argument is; type 3 and any unlisted value
		// map to 0.
		return switch (this.getType(spriteIndex))
		{
			case 0:
			case 5:
				yield type == 0 ? 2 : 1;
			case 1:
				yield 3;
			case 2:
				yield 4;
			case 4:
				yield 5;
			default:
				yield 0;
		};
	}

	public final String describeType(String usMetric, byte type)
	{
		// Unlike getType, an out-of-range type gives an empty string instead of clamping.
		if (type < 0 || type >= this.categories.length)
		{
			return "";
		}
		byte colorCode = this.categories[type];
		if (colorCode == 0 || colorCode == 5)
		{
			return usMetric;
		}
		// Other codes are looked up as message 198 in the MESSAGES text category.
		return Strings2.lookup((byte) 2, TextCategory.MESSAGES, 198, colorCode, Strings2.defaults);
	}
}
