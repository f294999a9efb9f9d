package app.game;

import java.nio.ByteBuffer;

/**
 * The local player's step (GameSession2.walkTo) or placement: the map key and place the unit
 * stands on before the step, with the step's facing. It mirrors a unit-move record
 * (ActorSpawnPacket): map type, group and variant, two short offsets, the layer, then a flags byte
 * with the facing in bits 0-1, a linked tile in bit 3 and the two walk flags in bits 7 and 6
 * (MoveFlags). The tree names no opcode for it; 8 is one no other game-server request uses.
 */
public final class FlagsPacket extends BufferedPacketHandler {
   public final EntityInfo info;
   public final boolean running;
   public final boolean reroute;

   public FlagsPacket(EntityInfo info, boolean running, boolean reroute) {
      super(8);
      // A copy, so later steps of the unit do not change what is sent.
      this.info = new EntityInfo(info);
      this.running = running;
      this.reroute = reroute;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.info.typeId);
      buffer.put(this.info.groupId);
      buffer.put(this.info.variant);
      buffer.putShort(this.info.offsetX);
      buffer.putShort(this.info.offsetY);
      buffer.put(this.info.rotation);
      buffer.put((byte) (this.info.state & 3 | (this.info.flipped ? 8 : 0) | MoveFlags.encode(this.running, this.reroute)));
   }
}
