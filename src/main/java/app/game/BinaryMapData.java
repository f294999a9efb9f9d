/*
 * Parses a section's bytes, read in strict sequence from one buffer, into five header arrays.
 * After a zero marker come four ints that switch the packet, table, record and extra blocks on or
 * off. Each enabled block then reads its own count and entries in that fixed order, and a disabled
 * block leaves its array empty. A nonzero marker aborts with RuntimeException.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BinaryMapData {
   public PacketHeader2[] packetHeaders = new PacketHeader2[0];
   public TableHeader[] tableHeaders = new TableHeader[0];
   public RecordHeader[] recordHeaders = new RecordHeader[0];
   public FileHeader2[] fileHeaders = new FileHeader2[0];
   public Header2[] headers = new Header2[0];

   public BinaryMapData(FileSection section) {
      ArrayList packetList = new ArrayList();
      ArrayList tableList = new ArrayList();
      ArrayList recordList = new ArrayList();
      ByteBuffer buffer = section.toBuffer();
      // Every getInt advances the shared position, so reordering any read below shifts all later
      // fields.
      if(buffer.getInt() == 0) {
         int packetFlag = buffer.getInt();
         int tableFlag = buffer.getInt();
         int recordFlag = buffer.getInt();
         int extraFlag = buffer.getInt();

         int index;
         if(packetFlag > 0) {
            // The count read here only sizes the loop; the array is rebuilt from the list
            // afterwards with the same length. A negative count throws NegativeArraySizeException.
            this.packetHeaders = new PacketHeader2[buffer.getInt()];

            for(index = 0; index < this.packetHeaders.length; ++index) {
               packetList.add(new PacketHeader2(buffer));
            }

            this.packetHeaders = new PacketHeader2[packetList.size()];
            this.packetHeaders = (PacketHeader2[])packetList.toArray(this.packetHeaders);
         } else {
            this.packetHeaders = new PacketHeader2[0];
         }

         if(tableFlag > 0) {
            this.tableHeaders = new TableHeader[buffer.getInt()];

            for(index = 0; index < this.tableHeaders.length; ++index) {
               tableList.add(new TableHeader(buffer));
            }

            this.tableHeaders = new TableHeader[tableList.size()];
            this.tableHeaders = (TableHeader[])tableList.toArray(this.tableHeaders);
         } else {
            this.tableHeaders = new TableHeader[0];
         }

         if(recordFlag > 0) {
            this.recordHeaders = new RecordHeader[buffer.getInt()];

            for(index = 0; index < this.recordHeaders.length; ++index) {
               recordList.add(new RecordHeader(buffer));
            }

            this.recordHeaders = new RecordHeader[recordList.size()];
            this.recordHeaders = (RecordHeader[])recordList.toArray(this.recordHeaders);
         } else {
            this.recordHeaders = new RecordHeader[0];
         }

         if(extraFlag > 0) {
            // The extra block stores both counts first, then one int that is read and discarded,
            // before the file headers and then the plain headers; counts 2 and 3 read two
            // FileHeader2 entries, then three Header2 entries.
            int fileCount = buffer.getInt();
            int headerCount = buffer.getInt();
            buffer.getInt();
            this.fileHeaders = new FileHeader2[fileCount];

            for(index = 0; index < fileCount; ++index) {
               this.fileHeaders[index] = new FileHeader2(buffer);
            }

            this.headers = new Header2[headerCount];

            for(index = 0; index < headerCount; ++index) {
               this.headers[index] = new Header2(buffer);
            }
         } else {
            this.fileHeaders = new FileHeader2[0];
            this.headers = new Header2[0];
         }

      } else {
         throw new RuntimeException();
      }
   }
}
