/*
 * A Runnable that, when the screen has a selected tab, reports lost focus to each slot holding a
 * monster that is not locked; empty and locked slots are skipped.
 */
package app.game;

public final class ScreenRefreshTask implements Runnable {
    public final PcFrame screen;

    public ScreenRefreshTask(final PcFrame screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        final PartyGridPanel selectedTab = this.screen.selectedTab;
        // With no selected tab there is nothing to do.
        if (selectedTab == null) {
            return;
        }
        for (final MonsterSlot monsterSlot : selectedTab.slots) {
            // Unselects the slots select-all (ActiveUnitUpdater) selected; it never selects one.
            if (monsterSlot.getMonster() != null && !monsterSlot.getMonster().isLocked()) {
                monsterSlot.listenerHost.onFocusChanged(false);
            }
        }
    }
}
