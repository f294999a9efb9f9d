/*
 * Reads one byte from the packet in read and stores it as the target's flashLevel in apply, so
 * read must run before apply.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteValueNode extends PacketReader {
   public byte value;

   public ByteValueNode(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override public final void read() {
      this.value = this.readByte();
   }

   @Override public final void apply() {
      this.getTarget().flashLevel = this.value;
   }
}
