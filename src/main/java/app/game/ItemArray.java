/*
 * Reads count consecutive CellSprites records from a buffer, starting at a given position.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemArray {
   public final CellSprites[] items;

   public ItemArray(int position, int size, IndexSource source, int count, byte kind, ByteBuffer buffer) {
      buffer.position(position);
      this.items = new CellSprites[count];

      for(int index = 0; index < count; ++index) {
         // Each record is numbered from the source's start index, or from 0 when source is null;
         // with a start of 10 and count 3, the numbers are 10, 11 and 12.
         this.items[index] = new CellSprites(index + (source == null ? 0 : source.getStartIndex()), buffer);
      }

   }

   public final CellSprites[] getItems() {
      return this.items;
   }
}
