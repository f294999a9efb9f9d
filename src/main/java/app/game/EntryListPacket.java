/*
 * Decodes a packet holding a version, a kind and a count-prefixed list of combatants, each
 * carrying its own count-prefixed list of operations. It then queues the decoded result on the
 * current battle as a pending move action.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EntryListPacket extends OpReader {
   public ArrayList entries;
   public int version;
   public short kind;

   public EntryListPacket(CompressedSession session, ByteBuffer buf) {
      super(buf, session);
   }

   @Override
   public void read() {
      // Fields are read in wire order, and moving any of these reads would misalign every value
      // that follows.
      this.version = this.readInt();
      this.kind = this.readShort();
      this.entries = new ArrayList();
      int n = this.readCount();

      for (int i = 0; i < n; ++i) {
         Combatant entry = new Combatant(this.readInt(), this.readShort());
         int cnt = this.readCount();

         for (int j = 0; j < cnt; ++j) {
            // Operations that decode to null are skipped, so an entry can end up with fewer
            // effects than cnt.
            Tile e = this.readOperation();
            if (e != null) {
               entry.effects.add(e);
            }
         }

         this.entries.add(entry);
      }
   }

   @Override
   public void apply() {
      // The packet is dropped when there is no battle. Contest battles queue ContestMoveUseAction;
      // every other type queues MoveUseAction.
      if (Game2.battle != null) {
         if (Game2.battle.battleType == BattleType.CONTEST) {
            Game2.battle.pendingEvents.add(new ContestMoveUseAction(this.version, this.kind, this.entries));
         } else {
            Game2.battle.pendingEvents.add(new MoveUseAction(this.version, this.kind, this.entries));
         }
      }
   }
}
