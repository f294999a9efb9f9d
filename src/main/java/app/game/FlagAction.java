/*
 * Reads one int from an incoming packet and treats only 1 as enabled. On apply, the enabled case
 * submits a StateSyncTask2 built from this handler to GameContext2.loader; the disabled case sets
 * syncEnabled to false on the current session.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagAction extends PacketReader {
   public boolean enabledFlag;


   public FlagAction(CompressedSession net, ByteBuffer buffer) {
      super(net, buffer);
   }

   @Override
   public final void read() {
      boolean isEnabled = false;
      // Any value other than 1, including 0 and negatives, counts as disabled.
      if (this.readInt() == 1) {
         isEnabled = true;
      }
      this.enabledFlag = isEnabled;
   }

   @Override
   public final void apply() {
      if(enabledFlag) {
         GameContext2.loader.submit(new StateSyncTask2(this));
      } else {
         GameSession2 session = this.getSession();
         boolean isEnabled = this.enabledFlag;
         if (isEnabled) {
            session.refreshFlag = true;
         }
         session.syncEnabled = isEnabled;
         if (isEnabled) {
            ActiveEntry cp = session.worldState.primary;
            if (cp != null) {
               Renderer2 mm = cp.renderer;
               mm.lastMoveTime = 0L;
               mm.lastActionTime = 0L;
            }
         }
      }
   }
}
