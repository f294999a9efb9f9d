/*
 * Parsing starts at the buffer's current position, and loaded becomes true only after every entry
 * is read.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Reads a table of int entries after checking the header's tag.
 */
public final class IndexedTable {
   public int tableOffset;
   public int count;
   public int[] entries;
   public boolean loaded = false;

   public IndexedTable(ByteBuffer buffer, int maxEntries) {
      int count = buffer.getInt();
      // On a mismatch only four bytes are consumed and entries stays null.
      if (count != maxEntries) {
         return;
      }

      buffer.getShort();
      buffer.getShort();

      this.tableOffset = buffer.getInt();

      buffer.getShort();

      // Masking makes the count unsigned, so 0xFFFF gives 65535 entries, not -1.
      this.count = buffer.getShort() & 0xFFFF;
      this.entries = new int[this.count];

      for (int i = 0; i < this.count; i++) {
         this.entries[i] = buffer.getInt();
      }

      this.loaded = true;
   }
}
