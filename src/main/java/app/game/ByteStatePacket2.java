/*
 * Reads an entity id, a slot byte and an optional short, then applies the slot and short to that
 * entity's layers.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteStatePacket2 extends PacketReader {
   public int eventId;
   public byte slot;
   /**
    * Stays -1 when the slot byte is -1, because no further fields follow in that case.
    */
   public short extra = -1;

   public ByteStatePacket2(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      this.eventId = this.readInt();
      if ((this.slot = this.readByte()) != -1) {
         this.extra = this.readShort();
         // These two bytes are read and discarded to move past them.
         this.readByte();
         this.readByte();
      }

   }

   @Override
   public final void apply() {
      UnitRegistry registry = this.handler().worldState;
      int eventId = this.eventId;
      byte slot = this.slot;
      short extra = this.extra;
      NamedEntity primary;
      // The own entity is checked first by selfId; any other id is looked up in units and skipped
      // unless it is a NamedEntity.
      if ((primary = registry.primary) != null && registry.selfId == eventId) {
         primary.setLayers(slot, extra);
      } else {
         ActiveEntry unit;
         if ((unit = registry.units.get(eventId)) instanceof NamedEntity) {
            ((NamedEntity)unit).setLayers(slot, extra);
         }

      }
   }
}
