/*
 * Parses an archive from a ByteBuffer by reading an indexed header. For each header entry it
 * checks a fixed magic int and collects the records a RecordTable builds with MptModuleLoader into
 * data. A bad header or entry returns null. Otherwise the buffer is left at start plus the
 * header's table offset.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BinaryArchive extends AssetFile {
   public ObjectList data = new ObjectList();
   public IndexedTable header;

   public static BinaryArchive read(ByteBuffer buffer) {
      int start = buffer.position();
      BinaryArchive archive = new BinaryArchive();
      archive.header = new IndexedTable(buffer, 810570818);
      if (!archive.header.loaded) {
         return null;
      } else {
         for(int i = 0; i < archive.header.count; ++i) {
            // Entry offsets are relative to the buffer position at entry to read, not absolute.
            buffer.position(start + archive.header.entries[i]);
            boolean valid = false;
            if (buffer.getInt() == 810828112) {
               // The int after the magic is read only to skip it.
               buffer.getInt();
               valid = true;
            }

            if (!valid) {
               return null;
            }

            archive.data.addAll((new RecordTable(buffer, MptModuleLoader::new, start + archive.header.entries[i])).items);
         }

         buffer.position(start + archive.header.tableOffset);
         return archive;
      }
   }
}
