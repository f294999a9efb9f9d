/*
 * Reads an int id, a short value and a byte flag from a packet and applies them to the world
 * state. For the player's own id, the primary entry's subtype and facing are set directly. Any
 * other id updates the matching unit through setSubtype, and ids with no unit are ignored.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StatusUpdate extends PacketReader {

   public int stateId;
   public short stateValue;
   public byte stateFlag;

   public StatusUpdate(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      this.stateId = this.readInt();
      this.stateValue = this.readShort();
      this.stateFlag = this.readByte();
   }

   @Override
   public final void apply() {
      UnitRegistry authority = this.getSession().worldState;
      int characterId = this.stateId;
      short newMapId = this.stateValue;
      byte visibility = this.stateFlag;
      if (authority.selfId == characterId) {
         ActiveEntry soul = authority.primary;
         soul.subtype = newMapId;
         soul.facing = visibility;
      } else {
         ActiveEntry character;
         if ((character = authority.units.get(characterId)) != null) {
            character.setSubtype(visibility, newMapId);
         }
      }

   }
}
