/*
 * Reads an id, an int and a short, stores the last two on the PartyMember registered under that
 * id, and refreshes the achievement window.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StatusUpdatePacket extends PacketReader {
   public byte id;
   public int param;
   public short value;

   public StatusUpdatePacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      this.id = this.readByte();
      this.param = this.readInt();
      this.value = this.readShort();
   }

   @Override
   public final void apply() {
      ConfigHolder holder = ConfigHolder.instance;
      byte id = this.id;
      PartyMember member;
      // An unknown id is ignored: nothing is stored or refreshed.
      if ((member = (PartyMember)holder.settings.getValue(id)) == null) {
         return;
      }

      int param = this.param;
      short value = this.value;
      member.statusParam = param;
      member.statusValue = value;
      HudManager hud;
      InstanceWindow window;
      // A missing HUD or window skips only the refresh, since the values are already stored.
      if ((hud = ((Controller4)this.handler()).session.hud) != null && (window = hud.achievementWindow) != null) {
         window.update();
      }

   }
}
