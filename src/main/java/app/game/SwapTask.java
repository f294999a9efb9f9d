/*
 * Swaps the selected party slot with slot 0 by sending a move update. The update is sent first
 * because it reads selectedIndex; the selection is then reset to 0 and focus moves to the first
 * slot.
 */
package app.game;

public final class SwapTask implements Runnable {
    public final MonsterPartyPanel swapper;

    public SwapTask(final MonsterPartyPanel swapper) {
        this.swapper = swapper;
    }

    @Override
    public final void run() {
        Game2.session.sendMoveUpdate(this.swapper.slots[this.swapper.selectedIndex], this.swapper.slots[0]);
        this.swapper.selectedIndex = 0;
        FocusManager.requestFocus(this.swapper.slots[0]);
    }
}
