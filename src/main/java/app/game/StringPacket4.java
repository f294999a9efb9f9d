/*
 * Holds a text and a flag byte, passes 122 to its superclass, and writes the flag first, then the
 * text through TextWriter.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StringPacket4 extends BufferedPacketHandler {
   public byte flag;
   public String text;

   public StringPacket4(String text, byte flag) {
      super(122);
      this.flag = flag;
      this.text = text;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.flag);
      TextWriter.write(this.text, buffer);
   }
}
