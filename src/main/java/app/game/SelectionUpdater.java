/*
 * Passes the current cartridge selection to the client updater, doing nothing when there is no
 * selection.
 */
package app.game;

public final class SelectionUpdater extends Task {
    @Override
    public final void run() {
        if (Game2.cartridges.selection != null) {
            Game2.gameClient.updater.update(Game2.cartridges.selection);
        }
    }
}
