package app.game;

/**
 * Run when a DialogBox closes: answers the waiting action slot with 0, as handleSpecialAction
 * does at once for an action that can be done.
 */
public final class DelayedSlotClear implements Runnable {
   public final GameSession2 session;
   public final byte slot;
   public final short entityId;

   public DelayedSlotClear(GameSession2 session, byte slot, short entityId) {
      this.session = session;
      this.slot = slot;
      this.entityId = entityId;
   }

   @Override
   public void run() {
      this.session.sendCommand(this.slot, (byte)0);
   }
}
