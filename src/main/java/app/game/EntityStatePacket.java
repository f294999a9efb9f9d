package app.game;

import java.nio.ByteBuffer;

/**
 * An item request about an entity (GameSession2.sendItemPacket): use an item on it, or move a mail
 * attachment (MailWindow, flag 1 and 2), with an optional key.
 * Forced choices (the tree names neither): opcode 21, one no other game-server request uses, and
 * the fields in constructor order, the key after a 0/1 presence byte.
 */
public final class EntityStatePacket extends BufferedPacketHandler {
   public final int id;
   public final byte type;
   public final Key key;
   public final short amount;
   public final byte flag;

   public EntityStatePacket(int id, byte type, Key key, short amount, byte flag) {
      super(21);
      this.id = id;
      this.type = type;
      this.key = key;
      this.amount = amount;
      this.flag = flag;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.putInt(this.id);
      buffer.put(this.type);
      buffer.put((byte)(this.key == null ? 0 : 1));
      if (this.key != null) {
         this.key.write(buffer);
      }
      buffer.putShort(this.amount);
      buffer.put(this.flag);
   }
}
