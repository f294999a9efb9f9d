/*
 * Looks up a record by id in the manager's records and, when one exists, queues a ValuePacket3
 * with 3, the manager's target id and the record's item id on the session outbox.
 */
package app.game;

public final class SendEventTask implements Runnable {
   public final int id;
   public final Manager manager;

   public SendEventTask(Manager manager, int id) {
      this.manager = manager;
      this.id = id;
   }

   @Override
   public final void run() {
      ItemRecord2 itemRecord = this.manager.records.get(this.id);
      // An id with no record sends nothing.
      if (itemRecord != null) {
         Game2.session
               .outbox
               .enqueue(
                     new ValuePacket3(
                        3, this.manager.target.id, itemRecord.itemId));
      }
   }
}
