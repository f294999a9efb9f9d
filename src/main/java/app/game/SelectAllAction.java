package app.game;

/**
 * The PC frame's select-all button: highlights every slot of the open tab that holds a monster
 * (the unselect-all button, ScreenRefreshTask, clears them again).
 */
public final class SelectAllAction implements Runnable {
    public final PcFrame screen;

    public SelectAllAction(final PcFrame screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        final PartyGridPanel selectedTab = this.screen.selectedTab;
        if (selectedTab == null) {
            return;
        }
        for (final MonsterSlot monsterSlot : selectedTab.slots) {
            if (monsterSlot.getMonster() != null) {
                monsterSlot.setHighlighted(true);
            }
        }
    }
}
