/*
 * Reads a length-prefixed list of slot records from a packet, then on execute stores each record
 * in the pending chat item's slot array at the index given by its id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RecordListReader extends BaseCollector {
   public Slot3[] records;

   public RecordListReader(CompressedSession session, ByteBuffer buffer) {
      super(buffer, session);
   }

   @Override
   public final void read() {
      this.records = new Slot3[this.readLength()];

      for(short index = 0; index < this.records.length; ++index) {
         short id;
         // A negative id leaves that entry null and reads nothing more for it. A non-negative id
         // is followed by one skipped value and then an int stored in the record.
         if ((id = this.readShort()) >= 0) {
            Slot3[] records = this.records;
            this.skip();
            records[index] = new Slot3(id);
            this.records[index].setValue(this.readInt());
         }
      }

   }

   @Override
   public final void apply() {
   }

   @Override
   public final void execute() {
      ChatItem chat;
      // With no pending chat item the records are simply dropped.
      if ((chat = Game2.session.pendingChat) == null) {
         return;
      }

      Slot3[] records = this.records;
      // The slot array is created on first use, sized by chat.size. Records whose id falls outside
      // 0 to length-1 are ignored below.
      if (chat.slotArray == null) {
         chat.slotArray = new Slot3[chat.size];
      }

      for(Slot3 record : records) {
         if (record != null && record.shortValue >= 0 && record.shortValue < chat.slotArray.length) {
            chat.slotArray[record.shortValue] = record;
         }
      }

   }
}
