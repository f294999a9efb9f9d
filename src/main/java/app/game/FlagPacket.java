/*
 * Decodes a single on/off flag from one byte and, when applied, passes it to the session HUD's
 * chat-settings toggle.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagPacket extends PacketReader {
   public boolean flag;

   public FlagPacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      boolean value;
      // Only the exact value 1 gives true, so 0 and anything from 2 to 255 read as false.
      if(this.readUnsignedByte() == 1) {
         value = true;
      } else {
         value = false;
      }

      this.flag = value;
   }

   @Override
   public final void apply() {
      Controller4 handler = (Controller4)this.getSession();
      boolean enabled = this.flag;
      HudManager hud;
      // When the session has no HUD yet, the flag is dropped.
      if((hud = handler.session.hud) != null) {
         hud.toggleChatSettings(enabled);
      }

   }
}
