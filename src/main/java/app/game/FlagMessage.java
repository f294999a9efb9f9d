/*
 * Packet handler that decodes a single byte as a flag, true only for the value 1. On apply it
 * passes the flag to the HUD's toggleDialog when a HUD exists.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagMessage extends PacketReader {

   public boolean flag;

   public FlagMessage(CompressedSession cs, ByteBuffer buf) {
      super(cs, buf);
   }

   @Override
   public final void read() {
      this.flag = this.readByte() == 1;
   }

   @Override
   public final void apply() {
      GameSession2 p = this.getSession();
      boolean flag = this.flag;
      HudManager jo;
      if((jo = ((Controller4)p).session.hud) != null) {
         jo.toggleDialog(null, flag, true);
      }

   }
}
