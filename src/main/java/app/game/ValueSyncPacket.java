/*
 * Carries one short value from the stream to the session's client flags. read must run first to
 * fill value, then apply queues it.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ValueSyncPacket extends PacketReader {
  public short value;

  public ValueSyncPacket(CompressedSession session, ByteBuffer buffer) {
    super(session, buffer);
  }

  @Override
  public final void read() {
    this.value = this.readShort();
  }

  @Override
  public final void apply() {
    // Nothing is queued when there is no session or the session has no client flags.
    if(this.getSession() != null) {
      GameSession2 state = this.getSession();
      short flag = this.value;
      ClientFlags flags;
      if((flags = state.clientFlags) != null) {
        flags.queueFlag(flag);
      }
    }
  }
}
