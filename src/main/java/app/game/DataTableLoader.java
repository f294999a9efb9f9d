/*
 * Reads a table of 12-byte records from each non-null GbaRom and stores, for each record, a Chunk
 * of its type, its first offset and 8 bytes read at its second offset. The key is saveFlag*10000 +
 * id, so a later rom with the same key replaces an earlier entry.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class DataTableLoader {
   public static final DataTableLoader INSTANCE = new DataTableLoader();
	
   public HashMap entries;

   public DataTableLoader() {
      this.entries = new HashMap();
   }

   public final void loadEntries(GbaRom... sources) {
      GbaRom[] list = sources;
      int count = sources.length;

      for(int index = 0; index < count; ++index) {
         GbaRom source;
         if ((source = list[index]) != null) {
            ByteBuffer reader = source.duplicateBuffer();
            reader.position(source.handler.getOffset(Constants.TABLE_OFFSET));
            ByteBuffer dataReader = source.duplicateBuffer();

            short id;
            while ((id = reader.getShort()) >= 1) {
               short type = reader.getShort();
               int off1 = reader.getInt();
               int off2 = reader.getInt();
               if (!FlaggedId.hasFlag(off1) || !FlaggedId.hasFlag(off2)) {
                  break;
               }

               // strip the flag bit before using the offsets
               off1 &= 0xf7ffffff;
               byte[] data = new byte[8];
               dataReader.position(off2 & 0xf7ffffff);
               dataReader.get(data);
               // For saveFlag 2 and id 15 the key is 20015.
               this.entries.put(source.getSaveFlag() * 10000 + id, new Chunk(type, off1, data));
            }
         }
      }
   }
}
