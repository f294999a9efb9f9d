/*
 * When run, sends command 1 on the shared session for the target channel's index.
 */
package app.game;

public final class FlushTask5 implements Runnable {
   public final ChannelState target;

   public FlushTask5(ChannelState target) {
      this.target = target;
   }

   @Override
   public final void run() {
      Game2.session.sendCommand(this.target.index, (short)1);
   }
}
