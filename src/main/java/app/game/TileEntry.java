/*
 * Tile set backed by a Cache2 table: tiles are looked up by index, an index counts as blocked when
 * present, and getTiles copies the stored tiles into an array.
 */
package app.game;

import java.lang.reflect.Array;

public final class TileEntry extends TileSet {
   public Cache2 table = new Cache2();

   @Override
   public final PixmapTexture getTile(int index) {
      return (PixmapTexture)this.table.get(index);
   }

   @Override
   public final boolean isBlocked(int index) {
      return this.table.contains(index);
   }

   @Override
   public final PixmapTexture[] getTiles() {
      Cache2 cache2 = this.table;
      Object[] v = new PixmapTexture[0];
      // An empty table keeps the zero-length array; otherwise the array is sized exactly to the
      // stored count.
      if (cache2.size > 0) {
         v = (Object[])Array.newInstance(PixmapTexture.class, cache2.size);
      }

      Object[] values = cache2.values5;
      byte[] states = cache2.buffer;
      int i = 0;
      int n = values.length;

      // Collects the occupied slots, walking the table from the end.
      while(n-- > 0) {
         // A state byte of 1 marks a filled slot; slots in any other state are skipped.
         if (states[n] == 1) {
            v[i++] = values[n];
         }
      }

      return (PixmapTexture[])v;
   }

   @Override
   public final byte getKind() {
      return 0;
   }
}
