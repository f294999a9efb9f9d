/*
 * Sends a session request for the eyes body slot with zero arguments.
 */
package app.game;

public final class EyesRequestTask implements Runnable {
   @Override
   public final void run() {
      Game2.session.sendRequest(BodySlot.EYES.index, 0, (short)0, true);
   }
}
