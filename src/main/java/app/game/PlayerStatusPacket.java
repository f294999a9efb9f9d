/*
 * Reads a notice kind, a level and a quantity as three bytes; apply then queues a ChatNoticeAction
 * built from them into the current battle.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PlayerStatusPacket extends PacketReader {
   public NoticeKind kind;
   public byte level;
   public byte quantity;

   public PlayerStatusPacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   public final void read() {
      this.kind = NoticeKind.fromId(this.readByte());
      this.level = this.readByte();
      this.quantity = this.readByte();
   }

   public final void apply() {
      // A null kind makes apply do nothing.
      if(this.kind != null) {
         BattleState state;
         // The notice is queued only while Game2.battle is set.
         if((state = Game2.battle) != null) {
            state.addEvent(new ChatNoticeAction(this.kind, this.level, this.quantity));
         }

      }
   }
}
