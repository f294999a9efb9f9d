package app.game;

import java.nio.ByteBuffer;

/**
 * The chat relay's keys for this session (GameSession2.setServerKeys): the key bytes that the
 * relay checks (ByteBlobWriter sends them back), then the relay's addresses. The tree names no
 * type for this record; it is 0x7c, one no other table-3 record uses.
 */
public final class RelayKeysPacket extends PacketReader {
   public byte[] keys;
   public EdgeLink[] keySets;

   public RelayKeysPacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      this.keys = this.readByteArray();
      this.keySets = new EdgeLink[this.readCount()];
      for (int i = 0; i < this.keySets.length; ++i) {
         this.keySets[i] = this.readEdgeLink();
      }
   }

   @Override
   public final void apply() {
      this.getSession().setServerKeys(this.keys, this.keySets);
   }
}
