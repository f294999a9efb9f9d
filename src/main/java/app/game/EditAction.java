package app.game;

import java.util.ArrayList;

/**
 * The PC frame's edit button: edits the selected monsters of the open box as the slot menu's
 * edit entry (ScheduleFlushTask) does for the slots it was opened on.
 */
public final class EditAction implements Runnable {
    public final PcFrame frame;

    public EditAction(PcFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        PartyGridPanel tab = this.frame.selectedTab;
        if (tab == null) {
            return;
        }
        ArrayList<MonsterSlot> selected = new ArrayList<>();
        for (MonsterSlot slot : tab.slots) {
            if (slot.listenerHost.isSuspended() && slot.getMonster() != null) {
                selected.add(slot);
            }
        }
        MonsterSlot[] slots = selected.toArray(new MonsterSlot[0]);
        new ScheduleFlushTask(new DebugMenuBuilder2(Console.instance, slots, tab.page, this.frame, 0, 0)).run();
    }
}
