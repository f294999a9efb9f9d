/*
 * Packet record that reads two bytes, a packed GridPos and a code mapped to a level. apply queues
 * an ErrorMessageHandler2 with both on the current battle's pending events.
 */
package app.game;

import java.nio.ByteBuffer;

public final class WorldObjectRecord extends PacketReader {
   public GridPos kind;
   public int level;

   public WorldObjectRecord(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      this.kind = GridPos.fromPacked(this.readByte());
      // Codes 0 and 2 to 5 map to 1 and 3 to 6; any other code, 1 included, gives 2. Break and
      // return end the read the same way.
      switch(this.readByte()) {
      case 0:
         this.level = 1;
         break;
      case 2:
         this.level = 3;
         return;
      case 3:
         this.level = 4;
         return;
      case 4:
         this.level = 5;
         return;
      case 5:
         this.level = 6;
         return;
      default:
         this.level = 2;
      }

   }

   @Override
   public final void apply() {
      BattleState state;
      // Without a battle the record is dropped.
      if ((state = Game2.battle) != null) {
         GridPos kind = this.kind;
         int level = this.level;
         state.pendingEvents.add(new ErrorMessageHandler2(kind, level));
      }
   }
}
