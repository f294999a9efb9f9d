/*
 * Switches the PC frame to the tab at slotIndex and enables each slot on it that holds a non-egg
 * monster.
 */
package app.game;

public final class SlotUpdateTask implements Runnable {
    public final int slotIndex;
    public final PcFrame owner;

    public SlotUpdateTask(PcFrame owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void run() {
        PartyGridPanel tab = owner.tabs[slotIndex];
        owner.selectedTab = tab;
        // The tab is stored and the selection cleared even when the tab is null, in which case
        // nothing is enabled.
        owner.selectedIndex = -1;
        if (tab == null) {
            return;
        } else {
            MonsterSlot[] slots;
            int count = (slots = tab.slots).length;

            for (int i = 0; i < count; ++i) {
                MonsterSlot slot;
                GameState monster;
                // Empty or egg slots are left as they were rather than disabled.
                if ((monster = (slot = slots[i]).getMonster()) != null && !monster.model.isEgg()) {
                    slot.setEnabled(true);
                }
            }

        }
    }
}
