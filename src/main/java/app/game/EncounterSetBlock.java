/*
 * Reads an encounter packet holding a kind byte and a counted list of stat entries, then shows
 * them in a centred window on the HUD. read fills the fields from the buffer and apply uses them
 * afterwards, so read must run first.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EncounterSetBlock extends PacketReader
{
   public StatBlock[] entries;
   public byte kind; //kind of encounter

   public EncounterSetBlock(final CompressedSession session, final ByteBuffer buffer)
   {
      super(session, buffer);
   }

   @Override
   public void read()
   {
      kind = readByte();
      // The array length comes straight from readCount, so a zero count gives an empty array and
      // no loop iterations.
      entries = new StatBlock[readCount()];
      for(int index = 0; index < entries.length; index++)
      {
         // Each entry starts with four bytes and then one byte that are read only to advance past
         // them.
         readInt(); //skipped
         readByte(); //skipped
         // The arguments are evaluated left to right, so the three bytes and five shorts are taken
         // from the buffer in that order.
         entries[index] = new StatBlock(readByte(), readByte(), readByte(), readShort(), readShort(), readShort(), readShort(), readShort());
      }
   }

   @Override
   public void apply()
   {
      final GameSession2 wg = getSession();
      final byte kind = this.kind;
      final StatBlock[] entries = this.entries;
      final HudManager hm;
      // Nothing happens without a HUD. The session is cast to Controller4.
      if((hm = ((Controller4)wg).session.hud) != null)
      {
         // The previous info window is closed before a new one replaces hm.infoWindow.
         hm.closeInfo();
         hm.addComponent(hm.infoWindow = new EncounterWindow(hm, kind, entries));
         hm.infoWindow.pack();
         // Centring example: a client 800 wide and a window 200 wide gives x = 400 - 100 = 300;
         // the same is done for height.
         hm.infoWindow.setLocation(Game2.gameClient.getWidth() / 2 - hm.infoWindow.width / 2, Game2.gameClient.getHeight() / 2 - hm.infoWindow.height / 2);
      }
   }

}
