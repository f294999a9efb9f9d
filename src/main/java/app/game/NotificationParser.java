/*
 * Reads a notification record from a packet (two ints, a flag byte and a text payload) into a
 * NodeHolder, then applies it to the session's item collection. read must run before apply,
 * because apply uses the stored holder.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NotificationParser extends PacketReader {

    public NodeHolder notification;

    public NotificationParser(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {

        final int width = readInt();
        final int id = readInt();
        // Only the byte value 1 counts as true.
        final boolean newFlag = readFlag() == 1;
        final NodeHolder holder = new NodeHolder(width, id, newFlag);
        holder.setPayload(readText());

        this.notification = holder;
    }

    @Override
    public final void apply() {

        final ItemCollection profile = getSession().items;
        final NodeHolder holder = notification;

        // Only a width not yet in the map is stored. Storing it marks the collection modified and
        // posts a formatted system message. A duplicate is skipped, but windows still close and
        // the quest list still refreshes.
        if (profile.items.putIfAbsent(holder.width, holder) == null) {
            profile.modified = true;
            Game2.session.sendSystemMessage(Strings2.format(1657, new String[]{holder.node.label}), MessageType2.GAME_NOTIFICATIONS);
        }

        getSession().closeWindows();
        final HudManager hud;
        final SocialWindow panel;
        if ((hud = HudManager.instance) != null && (panel = hud.questWindow) != null) {
            panel.listView.rebuildRows();
            panel.scrollHost.refreshRows();
        }
    }

}
