/*
 * Lazily created shared atlas that reads sprite tables from ROM files. It exposes cropped body and
 * head regions, plus textures cached per option combination. load takes each non-null file whose
 * save flag is 0. Each such file overwrites currentFile, texture, dataSize and both region arrays,
 * so the last qualifying file wins. The region getters need a prior load that found such a file.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class SpriteAtlas3
{
  public TileDecoder3 texture;
  public int dataSize;
  public GbaRom currentFile;
  public static SpriteAtlas3 instance;
  
  public SpriteAtlas3()
  {
    cache = new HashMap();
  }
  
  public HashMap cache;
  public CachedTexture[] bodyRegions;
  public CachedTexture[] headRegions;
  
  public static SpriteAtlas3 getInstance()
  {
    if (instance == null) {
      instance = new SpriteAtlas3();
    }
    return instance;
  }
  
  public final void load(GbaRom... files)
  {
    for (int i = 0; i < files.length; i++)
    {
      GbaRom file = files[i];
      if ((file != null) && (file.getSaveFlag() == 0))
      {
        currentFile = file;
        ByteBuffer buffer = file.duplicateBuffer();
        // Of the seven words at the palette table, only the fourth (header offset) and the seventh
        // (data size) are kept, both with bit 27 cleared.
        buffer.position(file.handler.offsetOf(Constants.PALETTE_OFFSET));
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        int headerOffset = buffer.getInt() & 0xf7ffffff;
        buffer.getInt();
        buffer.getInt();
        dataSize = buffer.getInt() & 0xf7ffffff;
        texture = new TileDecoder3(headerOffset, 1, 1, 1, file.duplicateBuffer());
        buffer.position(file.handler.offsetOf(Constants.TILE_SET_OFFSET));
        int[] tileOffset = new int[10];
        // The tile table holds ten word pairs. Only the first word of each pair is kept.
        for (int j = 0; j < 10; j++)
        {
          tileOffset[j] = buffer.getInt() & 0xf7ffffff;
          buffer.getInt();
        }
        TileDecoder3 pkmTiles = new TileDecoder3(tileOffset[0], 4, 28, 1, file.duplicateBuffer());
        PixmapTexture pb1 = new PixmapTexture(new BufferedMessageSource(file, pkmTiles, tileOffset));
        PixmapTexture pb2 = new PixmapTexture(new FrameSupplier(file, pkmTiles, tileOffset));
        PixmapTexture pb3 = new PixmapTexture(new DecodedTileLoader(file, pkmTiles, tileOffset));
        PixmapTexture pb4 = new PixmapTexture(new BufferLoader(file, pkmTiles, tileOffset));
        // Body crops are 32x32 at y = 32 × slot. Slots 0, 1 and 4 come from the first source, 2
        // and 3 from the second, 6 from the third and 5 from the fourth.
        bodyRegions = new CachedTexture[7];
        bodyRegions[0] = new CachedTexture(pb1, 0, 0, 32, 32);
        bodyRegions[1] = new CachedTexture(pb1, 0, 32, 32, 32);
        bodyRegions[4] = new CachedTexture(pb1, 0, 128, 32, 32);
        bodyRegions[2] = new CachedTexture(pb2, 0, 64, 32, 32);
        bodyRegions[3] = new CachedTexture(pb2, 0, 96, 32, 32);
        bodyRegions[6] = new CachedTexture(pb3, 0, 192, 32, 32);
        bodyRegions[5] = new CachedTexture(pb4, 0, 160, 32, 32);
        PixmapTexture head = new PixmapTexture(new BufferedFrameSource(file, tileOffset));
        headRegions = new CachedTexture[10];
        // Head crops are 8x16 at y = 16 × j, so crop 9 starts at y 144.
        for (int j = 0; j < 10; j++) {
          headRegions[j] = new CachedTexture(head, 0, j * 16, 8, 16);
        }
      }
    }
  }
  
  public final CachedTexture getBodyRegion(int index)
  {
    return bodyRegions[index];
  }
  
  public final CachedTexture getHeadRegion()
  {
    return headRegions[0];
  }
  
  public final PixmapTexture getFlagged(int flag)
  {
    // Options accumulate: 1 sets shiny, 2 adds substitute and back, and 3 or more adds female and
    // gigamax. Zero or less sets none.
    return getOrCreate(flag > 0, flag > 1, flag > 1, flag > 2, flag > 2);
  }
  
  public final PixmapTexture getOrCreate(boolean shiny, boolean substitute, boolean back, boolean female, boolean gigamax)
  {
    // Each option sets one key bit, so shiny with back gives 1 | 4 = 5.
    int key = (shiny ? 1 : 0) | (substitute ? 0x2 : 0) | (back ? 4 : 0) | (female ? 8 : 0) | (gigamax ? 16 : 0);
    if (cache.containsKey(Integer.valueOf(key))) {
      return (PixmapTexture)cache.get(Integer.valueOf(key));
    }
    cache.put(Integer.valueOf(key), new PixmapTexture(new FlagTileSource(this, 
      shiny, substitute, back, female, gigamax)));
    return (PixmapTexture)cache.get(Integer.valueOf(key));
  }
}
