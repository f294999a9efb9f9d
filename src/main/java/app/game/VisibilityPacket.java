/*
 * Reads one int id and marks it read in ChatLog, refreshing the HUD chat frame only when markRead
 * returns true and a HUD exists.
 */
package app.game;

import java.nio.ByteBuffer;

public final class VisibilityPacket extends PacketReader
{

    public int visibleId;

    public VisibilityPacket(CompressedSession session, ByteBuffer buffer)
    {
        super(session, buffer);
    }

    @Override
    public final void read()
    {
        visibleId = readInt32();
    }

    @Override
    public final void apply()
    {
        Controller4 client = (Controller4)getSession();
        if (ChatLog.INSTANCE.markRead(visibleId)) {
            HudManager hud = client.session.hud;
            if (hud != null) {
                hud.chatFrame.refresh();
            }
        }
    }

}
