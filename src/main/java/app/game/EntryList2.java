/*
 * Reads entryCount Entry records in sequence from the same buffer and keeps them in items, in read
 * order.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EntryList2 {
   public Entry[] items;

   public EntryList2(ByteBuffer data, int entryCount) {
      this.items = new Entry[entryCount];

      for(int i = 0; i < entryCount; ++i) {
         this.items[i] = new Entry(data);
      }

   }
}
