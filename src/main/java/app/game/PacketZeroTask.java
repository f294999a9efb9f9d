/*
 * Each run sends an IntPacket3 holding 0 through the session outbox.
 */
package app.game;

public final class PacketZeroTask implements Runnable {
   @Override
   public final void run() {
      Game2.session.outbox.send(new IntPacket3(0));
   }
}
