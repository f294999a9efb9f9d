package app.game;

/**
 * Click handler of a town map warp icon: warps to the icon's entry and closes the map, as
 * confirming on the entry's cell does. Icons exist only while warping is allowed and the entry
 * is unlocked, so neither is checked again here.
 */
public final class CursorListener implements Runnable {
    public final TownMapWarp entry;

    public CursorListener(TownMapWarp entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        Game2.session.outbox.send(new ByteFieldWriter(this.entry.kind));
        HudManager.getInstance().toggleNotice(false, null);
    }
}
