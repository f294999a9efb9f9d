/*
 * Reads an optional item from a packet and later shows it in the HUD's mail window; read must run
 * before apply.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DeferredLink extends PacketReader {
   public ItemRecord pendingLink;

   public DeferredLink(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
      this.pendingLink = null;
   }

   @Override
   public final void read() {
      // A first byte other than 1 leaves pendingLink null, and apply still passes that null to
      // showMail.
      if (this.readByte() == 1) {
         this.pendingLink = this.readItem(this.readByte() == 1, true);
      }
   }

   @Override
   public final void apply() {
      Controller4 handler = (Controller4)this.getHandler();
      ItemRecord link = this.pendingLink;
      HudManager panel = handler.session.hud;
      if (panel != null) {
         MailWindow window = panel.filterWindow;
         if (window != null) {
            window.showMail(link);
         }
      }
   }
}
