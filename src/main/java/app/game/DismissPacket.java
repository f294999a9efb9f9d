/*
 * Reads a single int id from the buffer, then removes the matching entry from the player's item
 * collection. When an entry was removed, the collection is flagged modified and a game
 * notification carrying the removed node's label is sent. The player's windows are then closed,
 * and the quest window's rows are rebuilt when the HUD and window exist.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DismissPacket extends PacketReader {
    public int packetId;

    public DismissPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        packetId = readInt();
    }

    @Override
    public final void apply() {
        ItemCollection collection = player().items;
        int id = packetId;
        // A missing id gives null, so the flag and notification are skipped, but windows still
        // close and the quest rows are still refreshed.
        NodeHolder removed = (NodeHolder) collection.items.remove(id);
        if (removed != null) {
            collection.modified = true;
            GameSession2 session = Game2.session;
            String[] args = new String[1];
            args[0] = removed.node.label;
            session.sendSystemMessage(Strings2.format(1658, args), MessageType2.GAME_NOTIFICATIONS);
        }
        player().closeWindows();
        HudManager hud = HudManager.instance;
        if (hud != null) {
            SocialWindow window = hud.questWindow;
            if (window != null) {
                window.listView.rebuildRows();
                window.scrollHost.refreshRows();
            }
        }
    }
}
