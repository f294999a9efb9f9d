/*
 * Reads a friend entry from a packet, then stores it in the session registry and refreshes the
 * social window.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NotificationPacket extends PacketReader {
    public Nickname friendEntry;

    public NotificationPacket(CompressedSession session, ByteBuffer payload) {
        super(session, payload);
    }

    @Override
    public void read() {
        // The wire order is int, string, string, int, but the entry is built as (index, ticket,
        // shortLabel, label).
        int index = readInt();
        String shortLabel = readString();
        String label = readString();
        int ticket = readInt();
        friendEntry = new Nickname(index, ticket, shortLabel, label);
    }

    @Override
    public void apply() {
        ObjectRegistry2 friendRegistry = getSession().objectRegistry;
        final Nickname entry = friendEntry;
        // Entries are keyed by index, so a repeat replaces the old entry without notice. Only a
        // new index locks the registry and posts a notification, with label placed before
        // shortLabel. The window rows are refreshed either way whenever the window is open.
        Nickname previous = friendRegistry.entries.put(entry.index, entry);
        if (previous == null) {
            friendRegistry.locked = true;
            GameSession2 session = Game2.session;
            session.sendSystemMessage(
                    Strings2.format(1669, new String[]{entry.label, entry.shortLabel}),
                    MessageType2.GAME_NOTIFICATIONS);
        }
        HudManager hud = HudManager.instance;
        SocialWindow window;
        if (hud != null && (window = hud.questWindow) != null) {
            window.listView.rebuildRows();
            window.scrollHost.refreshRows();
        }
    }
}
