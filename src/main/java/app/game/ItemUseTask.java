/*
 * Runs the town map's action. A selected button has its model's update listeners run. Otherwise
 * the first warp entry on the current map type, index and cursor tile whose client flag is set is
 * picked. That entry's kind is sent to the server only when the screen allows warping, and the
 * notice is then hidden.
 */
package app.game;

import java.util.Iterator;

public final class ItemUseTask implements Runnable
{
    public final HudManager hud;
    public final TownMapScreen screen;
    
    public ItemUseTask(final TownMapScreen screen, final HudManager hud) {
        this.screen = screen;
        this.hud = hud;
    }
    
    @Override
    public final void run() {
        Button activeButton = this.screen.selected;
        if (activeButton != null) {
            ListenerArrays.runAll(activeButton.model.updateListeners);
        }
        else {
            final int mapIndex = this.screen.mapIndex, cursorX = this.screen.cursorX, cursorY = this.screen.cursorY;
            TownMapWarp match = null;
            final Iterator iterator = this.screen.entries.iterator();
            while (iterator.hasNext()) {
                final TownMapWarp entry = (TownMapWarp) iterator.next();
                // Fields are compared as they stand: flags against mapIndex, tileId against
                // cursorX and offsetY against cursorY.
                if (entry.layer == TownMapScreen.getMapType() && entry.flags == mapIndex && entry.tileId == cursorX && entry.offsetY == cursorY && Game2.session.clientFlags.isClientFlag(entry.layer, entry.sprite)) {
                    match = entry;
                    break;
                }
            }
            // Without a matching entry, or while canWarp is false, nothing is sent and the notice
            // stays.
            if (match != null && this.screen.canWarp) {
                Game2.session.outbox.send(new ByteFieldWriter(match.kind));
                this.hud.toggleNotice(false, null);
            }
        }
    }
}
