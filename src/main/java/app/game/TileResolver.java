/*
 * Resolves tile ids to frame indexes and texture arrays. pickFrame either reads rowTable when the
 * tile is known to lookupCache or derives a frame from the row and the column's parity. loadTiles
 * tries a registry tile entry first, then the lookup and texture caches, then falls back to
 * tileBank sprite headers, so tileBank must be assigned before that last path runs.
 */
package app.game;

import java.util.Arrays;

public final class TileResolver {
   public GameWorld tileBank;
   public static TileResolver INSTANCE = new TileResolver();
   public Cache2 tileCache = new Cache2();
   public Cache2 lookupCache = new Cache2();
   public ShortObjectMap scratch = new ShortObjectMap();
   public byte phase = 0;
   public byte shade = 0;
   public byte[][] rowTable = new byte[4][4];
   
   /**
    * Example: not extended, alternate, row 2, column 3 gives 6 + 1 = 7; a row outside 0 to 3
    * leaves base 0, and a negative column adds -1.
    */
   public final byte pickFrame(final short tileId, final byte layer, final byte row, final byte column, final boolean alternate, final boolean
      extended, final boolean useTable) {
      byte base = 0;
      // cache keys combine the tile id with the layer byte in the upper bits
      if(useTable && !extended) {
         if(this.lookupCache.containsKey(tileId | layer << 16)) {
            byte frame = column;
            byte[] frames = rowTable[row];
            // Columns past the end of the four-entry row fall back by two, so column 4 reads
            // frames[2].
            if(frames.length <= column)
               frame -= 2;
            return frames[frame];
         }
      }

      if(extended) {
         switch(row) {
            case 0:
               base = 3;
               break;
            case 1:
               base = 5;
               break;
            case 2:
            case 3:
               base = 7;
         }
      } else if(alternate) {
         switch(row) {
            case 0:
               base = 3;
               break;
            case 1:
               base = 0;
               break;
            case 2:
               base = 6;
               break;
            case 3:
               base = 9;
         }
      } else {
         switch(row) {
            case 0:
               base = 2;
               break;
            case 1:
               base = 0;
               break;
            case 2:
               base = 4;
               break;
            case 3:
               base = 6;
         }
      }

      return (byte)(base + column % 2);
   }

   public final CachedTexture[] loadTiles(final byte flags, final short tileId, final boolean useCache) {
      short remapped = IdRemap.remapHighCodes(tileId);
      TileSet entry;
      if(remapped > 0 && (entry = SkillRegistry.instance.findEntry((byte)10, remapped, false)) instanceof TileEntry) {
         TileEntry tileEntry = (TileEntry)entry;
         // sortedKeys aliases keys, so the in-place sort orders the textures by ascending table
         // key.
         int[] keys = tileEntry.table.toKeyArray();
         int[] sortedKeys = keys;
         Arrays.sort(keys);
         PixmapTexture[] textures = new PixmapTexture[keys.length];

         for(int i = 0; i < sortedKeys.length; ++i) {
            textures[i] = (PixmapTexture)tileEntry.table.get(sortedKeys[i]);
         }

         CachedTexture[] result = new CachedTexture[textures.length];

         for(int i = 0; i < result.length; ++i) {
            PixmapTexture texture = textures[i];
            result[i] = new CachedTexture(texture, 0, 0, texture.height, texture.width);
         }

         return result;
      }

      int key;
      Holder holder;
      // The key is tileId | flags << 16, and a negative tileId sign-extends to fill the upper
      // bits. tileCache uses the same key without phase or shade, so a stored array is returned
      // even after those fields change.
      if(useCache && (holder = (Holder)this.lookupCache.get(key = tileId | flags << 16)) != null) {
         if(this.tileCache.get(key) != null) {
            return (CachedTexture[])this.tileCache.get(key);
         }

         CachedTexture[] cached = holder.getChildArrayAt(this.phase, this.shade);
         if(cached != null) {
            this.tileCache.put(key, cached);
            return cached;
         }
      }

      boolean highBank;
      // Bit 32 of flags picks the high bank, the low five bits give a slot from 0 to 31, and bit
      // 64 adds 2000 to the fallback id.
      if((flags & 32) != 0) {
         highBank = true;
      } else {
         highBank = false;
      }

      int slot = flags & 31;
      // A shiftIndex result of 0 or less turns negative after subtracting one, and the method
      // returns null.
      if((short)(IdRemap.shiftIndex(tileId, highBank, slot) - 1) < 0) {
         return null;
      }

      short bankId;
      SpriteHeader2 header;
      if((bankId = IdRemap.remapSpecial(slot, tileId)) > 0) {
         header = this.tileBank.getTile(bankId);
      } else {
         // Example: shiftIndex 5 gives bank id 4100, or 6100 when bit 64 is set.
         short fallbackId = (short)(IdRemap.shiftIndex(tileId, highBank, slot) + 4095);
         if((flags & 64) != 0) {
            fallbackId += 2000;
         }

         header = this.tileBank.getTile(fallbackId);
      }

      CachedTexture[] result = new CachedTexture[header.tiles.length];

      for(int i = 0; i < result.length; ++i) {
         result[i] = new CachedTexture(header.tiles[i], 0, 0, -1, -1);
      }

      return result;
   }
}
