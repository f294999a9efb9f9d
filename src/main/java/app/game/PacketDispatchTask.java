/*
 * Refreshes a party panel's slots, then sends an outgoing message built from the state's id, a
 * fixed -1 short and its model's species.
 */
package app.game;

public final class PacketDispatchTask implements Runnable {
   public final GameState request;
   public final MonsterPartyPanel session;


   public PacketDispatchTask(MonsterPartyPanel panel, GameState state) {
      this.session = panel;
      this.request = state;
   }

   public final void run() {
      this.session.refreshSlots();
      Game2.session.outbox.send(new OutgoingMessage(this.request.id, (short)-1, this.request.model.species));
   }
}
