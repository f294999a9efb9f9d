/*
 * Reads a flag byte and an optional region id, and passes both to the session hud's progress
 * toggle, skipping the toggle when there is no hud.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StateUpdateMessage extends PacketReader {
   public boolean flagged;
   public RegionId state;

   public StateUpdateMessage(CompressedSession session, ByteBuffer body) {
      super(session, body);
   }

   @Override
   public final void read() {
      // Only a byte of exactly 1 sets the flag; any other value means no id is read and state is
      // not assigned.
      this.flagged = this.readUnsignedByte() == 1;
      if(this.flagged) {
         this.state = RegionId.fromId(this.readByte());
      }

   }

   @Override
   public final void apply() {
      Controller4 handler = (Controller4)this.getSession();
      boolean flagged = this.flagged;
      RegionId state = this.state;
      HudManager hud;
      if((hud = handler.session.hud) != null) {
         hud.toggleProgress(flagged, state);
      }

   }
}
