/*
 * Keeps two caches in one shared instance, each keyed by short sprite id: mount-point arrays read
 * from a text file, and mount frame textures built from tile frames masked by per-frame PNGs. Each
 * lookup fills its cache on first use so later calls skip the file system. Mount points are cached
 * even when their file is missing.
 */
package app.game;

// Loads and caches mount sprite frames and their mount-point offsets.

public final class MountPointCache
{
	public static final MountPointCache instance = new MountPointCache();

	public ShortObjectMap spriteCache = new ShortObjectMap();
	public ShortObjectMap mountCache = new ShortObjectMap();

	/**
	 * Returns four (x, y) pairs; the cached array is shared by every caller, so changing it
	 * affects later lookups.
	 */
	public final float[][] getMountPoints(short spriteId)
	{
		float[][] points;
		points = (float[][]) spriteCache.get(spriteId);
		if (points != null)
		{
			return points;
		}
		FilePath path = GameContext2.fileSystem.open("data/sprites/mounts/" + spriteId + ".txt");
		if (!path.exists())
		{
			// Defaults for a sprite with no mount file, cached like loaded values.
			points = new float[4][2];
			points[0][0] = 9.0F;
			points[0][1] = 11.0F;
			points[1][0] = 9.0F;
			points[1][1] = 11.0F;
			points[2][0] = 7.0F;
			points[2][1] = 11.0F;
			points[3][0] = 12.0F;
			points[3][1] = 11.0F;
			spriteCache.put(spriteId, points);
			return points;
		}
		points = new float[4][2];
		// Reads up to four lines of x,y; a line without exactly two comma-separated parts leaves
		// its pair at 0,0, and a non-numeric part throws NumberFormatException.
		String[] lines = path.readString("UTF-8").split("\r?\n");
		for (int i = 0; i < lines.length && i < 4; ++i)
		{
			String[] parts = lines[i].split(",");
			if (parts.length == 2)
			{
				points[i][0] = Float.parseFloat(parts[0]);
				points[i][1] = Float.parseFloat(parts[1]);
			}
		}
		spriteCache.put(spriteId, points);
		return points;
	}

	public final PixmapTexture getMountFrame(short spriteId, int frameIndex, int direction)
	{
		// Direction 0 returns the plain tile texture without caching it here; any other direction
		// uses masked frames built once per sprite.
		if (direction == 0)
		{
			CachedTexture[] sprites;
			sprites = TileResolver.INSTANCE.loadTiles((byte) 0, spriteId, false);
			if (sprites == null)
			{
				return null;
			}
			return sprites[frameIndex].textureSource;
		}
		else
		{
			PixmapTexture[] frames;
			PixmapTexture[] result;
			frames = (PixmapTexture[]) mountCache.get(spriteId);
			if (frames != null)
			{
				return frames[frameIndex];
			}
			CachedTexture[] framesx;
			framesx = TileResolver.INSTANCE.loadTiles((byte) 0, spriteId, false);
			if (framesx == null)
			{
				return null;
			}
			else
			{
				result = new PixmapTexture[framesx.length];
				for (int i = 0; i < framesx.length; ++i)
				{
					FilePath path = GameContext2.fileSystem.open("data/sprites/mounts/" + spriteId + "-" + i + ".png");
					// A frame without its PNG is stored as null, so the result can be null even
					// when tiles exist.
					if (!path.exists())
					{
						result[i] = null;
					}
					else
					{
						PixmapTexture frame = (framesx[i]).textureSource;
						result[i] = new PixmapTexture(new AlphaMaskFrameSource(frame, path));
					}
				}
				mountCache.put(spriteId, result);
				// An out-of-range frameIndex throws ArrayIndexOutOfBoundsException.
				return result[frameIndex];
			}
		}
	}
}
