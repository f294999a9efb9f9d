/*
 * read stores an int offset, and apply sets the session timestamp to current Unix seconds plus it;
 * before read, the offset is 0.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TimestampPacket extends PacketReader {
   public int timeOffset;

   public TimestampPacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      this.timeOffset = this.readInt();
   }

   @Override
   public final void apply() {
      this.getSession().state.timestamp = (int)(System.currentTimeMillis() / 1000L) + this.timeOffset;
   }
}
