/*
 * Sends a move update between the selected slot and the next slot, then advances the selection to
 * that slot and focuses it. The selected index must be below the last slot.
 */
package app.game;

public final class StepAdvancer implements Runnable {
    public final MonsterPartyPanel host;

    public StepAdvancer(MonsterPartyPanel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Game2.session.sendMoveUpdate(host.slots[host.selectedIndex], host.slots[host.selectedIndex + 1]);
        host.selectedIndex = host.selectedIndex + 1;
        int next = host.selectedIndex;
        FocusManager.requestFocus(host.slots[next]);
    }
}
