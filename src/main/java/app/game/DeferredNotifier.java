/*
 * Runnable that detaches the held battle team panel from its parent and then disposes it, in that
 * order.
 */
package app.game;

public final class DeferredNotifier implements Runnable {

    public final BattleTeamPanel panelRef;

    public DeferredNotifier(BattleTeamPanel panel) {
        this.panelRef = panel;
    }

    @Override
    public final void run() {
        BattleTeamPanel panel = this.panelRef;
        panel.parent.removeComponent(panel);
        this.panelRef.dispose();
    }
}
