package app.game;

import java.nio.ByteBuffer;

/**
 * Packet carrying a value and a status byte for the turn hook.
 */
public final class HitPointsPacket extends PacketReader {

  /** Value read from the packet. */
  public int hitPoints;

  /** Status byte read from the packet. */
  public byte statusFlag;

  /**
   * Creates a new HitPointsPacket instance.
   * @param session The session.
   * @param buf The backing buffer.
   */
  public HitPointsPacket(final CompressedSession session, final ByteBuffer buf) {
    super(session, buf);
  }

  @Override
  public final void read() {
    // The read order must match the payload layout: an int first, then one byte.
    this.hitPoints = this.readInt();
    this.statusFlag = this.readByte();
  }

  @Override
  public final void apply() {
    final TurnHook hook;
    // With no turn hook set, the packet is dropped without any effect.
    if((hook = Game2.gameClient.turnHook) == null) {
      return;
    }
    hook.onDamage(this.hitPoints, this.statusFlag);
  }

}
