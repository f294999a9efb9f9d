/*
 * Packet built with the constant 2 that writes no payload bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EmptyMessage extends Packet {
   public EmptyMessage() {
      super(2);
   }

   @Override
   public final void writePayload(ByteBuffer buffer) {
   }
}
