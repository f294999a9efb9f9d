package app.game;

public final class ScreenRefreshTask implements Runnable {
    public final PcFrame screen;

    public ScreenRefreshTask(final PcFrame screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        final PartyGridPanel selectedTab = this.screen.selectedTab;
        // No tab is selected, so there is nothing to refresh.
        if (selectedTab == null) {
            return;
        }
        for (final MonsterSlot monsterSlot : selectedTab.slots) {
            // This only clears highlights on slots whose monster is not ready; it never sets one.
            if (monsterSlot.getMonster() != null && !monsterSlot.getMonster().state.isReady()) {
                monsterSlot.marker.setHighlighted(false);
            }
        }
    }
}
