/*
 * Runnable holding a panel and a short; running it makes that short the panel's selected index,
 * then opens the slot menu.
 */
package app.game;

public final class DelayedVolumeSetter implements Runnable {
    public final MonsterPartyPanel me;
    public final short volume;

    public DelayedVolumeSetter(MonsterPartyPanel panel, short value) {
        this.me = panel;
        this.volume = value;
    }

    @Override
    public final void run() {
        this.me.selectedIndex = this.volume;
        this.me.openSlotMenu();
    }
}
