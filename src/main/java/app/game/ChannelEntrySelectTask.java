/*
 * Runnable bound to a channel menu and one of its entries; when run, it closes that menu's list in
 * the HUD and then passes the entry's type byte to the game session as the selection for the
 * menu's type.
 */
package app.game;

public final class ChannelEntrySelectTask implements Runnable {
    public final NamedEntry entry;
    public final ChannelMenu session;

    public ChannelEntrySelectTask(ChannelMenu s, NamedEntry e) {
        session = s;
        entry = e;
    }

    @Override
    public final void run() {
        ChannelMenu s = session;
        byte idx = entry.type;
        HudManager.instance.toggleList(false, s.menuType, false, null, null);
        Game2.session.selectEntry(s.menuType, idx);
    }
}
