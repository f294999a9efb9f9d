/*
 * A reader built with 0 as its second argument, whose read and run both do nothing.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IdleTask extends ObjectReader {
   public IdleTask(ByteBuffer buffer) {
      super(buffer, 0);
   }

   @Override
   public final void read() {
   }

   @Override
   public final void run() {
   }
}
