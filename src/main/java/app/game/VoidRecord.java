package app.game;

import java.nio.ByteBuffer;

public final class VoidRecord extends PacketReader {
   public VoidRecord(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
   }

   /**
    * Carries no payload. Applying it only queues a TimestampUpdater when the battle exists.
    */
   @Override
   public final void apply() {
      BattleState state;
      if ((state = Game2.battle) != null) {
         state.addEvent(new TimestampUpdater());
      }
   }
}
