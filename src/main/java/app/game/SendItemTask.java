/*
 * Queues a PacketSetPosition built from 0 and the owner's item index and count, then detaches the
 * owner's screen, which must still have a parent.
 */
package app.game;

public final class SendItemTask implements Runnable {
   public final RequirementDialogTask owner;

   public SendItemTask(RequirementDialogTask owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Game2.session
         .outbox
         .enqueue(
            new PacketSetPosition(
               (byte)0,
               this.owner.info.index,
               this.owner.info.count
            )
         );
      ((Widget) this.owner.screen).parent.removeChild(this.owner.screen);
   }
}
