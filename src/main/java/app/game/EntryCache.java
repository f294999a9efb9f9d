/*
 * Returns the ColorKey stored for a byte key, creating and caching an empty one on first request.
 */
package app.game;

public final class EntryCache {
   public ByteObjectMap byteMap = new ByteObjectMap();

   public final ColorKey getOrCreateEntry(byte key) {
      ColorKey entry = (ColorKey)this.byteMap.getValue(key);
      if (entry == null) {
         entry = new ColorKey(key, "", new int[6]);
         this.byteMap.put(key, entry);
      }

      return entry;
   }
}
