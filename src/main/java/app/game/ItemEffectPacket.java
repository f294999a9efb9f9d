/*
 * Reads a slot number and an operation, then queues a TargetedEffectAction for them on the current
 * battle.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemEffectPacket extends OpReader {
    public int slot;
    public Tile item;

    public ItemEffectPacket(CompressedSession session, ByteBuffer buffer) {
        super(buffer, session);
    }

   @Override
   public final void read() {
      this.slot = this.readInt();
      this.item = this.readOperation();
   }

   @Override
   public final void apply() {
      BattleState state;
      Tile item;
      // With no active battle, or with no operation read, the packet has no effect.
      if ((state = Game2.battle) != null && (item = this.item) != null) {
         int slot = this.slot;
         state.addEvent(new TargetedEffectAction(slot, item));
      }

   }
}
