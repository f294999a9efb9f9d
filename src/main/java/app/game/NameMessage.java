/*
 * Handler created with 208 whose decode writes the stored name into the given buffer through
 * TextWriter; the session argument is not used.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NameMessage extends BufferedPacketHandler {
   public final String name;

   public NameMessage(String name) {
      super(208);
      this.name = name;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      TextWriter.write(this.name, buffer);
   }
}
