/*
 * Reads an indexed table at the buffer's current position and checks each entry it lists; returns
 * null when the table does not load or when any entry lacks the expected leading tag.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IndexReader extends AssetFile
{
   public IndexedTable table;

   public static IndexReader read(ByteBuffer buffer)
   {
      int start = buffer.position();
      IndexReader reader = new IndexReader();
      IndexedTable table = new IndexedTable(buffer, 809588290);
      reader.table = table;
      if (!table.loaded)
      {
         return null;
      }
      else
      {
         for (int i = 0; i < reader.table.count; ++i)
         {
            // Entry offsets are relative to where reading began: a start of 100 and an offset of
            // 40 seek to 140.
            buffer.position(start + reader.table.entries[i]);
            boolean valid = false;
            if (buffer.getInt() == 810764630)
            {
               buffer.getInt();
               valid = true;
            }

            if (!valid)
            {
               return null;
            }

            new RecordTable(buffer, TileGrid2::new, start + reader.table.entries[i]);
         }

         return reader;
      }
   }
}
