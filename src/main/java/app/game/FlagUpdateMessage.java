/*
 * Reads one packed byte naming a battle slot and a ready flag, and applies both to the current
 * battle if one exists.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagUpdateMessage extends PacketReader {
   public byte typeId;
   public boolean enabled;

   public FlagUpdateMessage(CompressedSession session, ByteBuffer body) {
      super(session, body);
   }

   @Override
   public final void read() {
      byte packed = this.readByte();
      // The low seven bits give the slot, 0 to 127, and the top bit gives the flag, so 0x85 means
      // slot 5 enabled.
      this.typeId = (byte)(packed & 127);
      this.enabled = (packed & 128) != 0;
   }

   @Override
   public final void apply() {
      BattleState tracker;
      if((tracker = Game2.battle) != null) {
         // Besides setting readiness, clears the slot's pending request and resets paused,
         // turnIndex and finished.
         tracker.slotReady[this.typeId] = this.enabled;
         tracker.slotRequests[this.typeId] = null;
         tracker.paused = false;
         tracker.turnIndex = 0;
         tracker.finished = false;
      }

   }
}
