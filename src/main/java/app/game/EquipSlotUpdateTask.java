package app.game;

/**
 * Puts a move on a hotbar slot: moves are stored by their negated definition id with count 0, as
 * ItemSlotWidget3 reads them. The console line is the one an item put on the hotbar writes.
 */
public final class EquipSlotUpdateTask implements Runnable {
    public final HotbarSlotMenuTask owner;
    public final int index;

    public EquipSlotUpdateTask(HotbarSlotMenuTask owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        HotkeyBarPanel hp = HudManager.instance.hotbar;
        if (hp != null) {
            Console.instance.write(-1, Strings2.format(1415, new String[] {this.owner.owner.getDisplayName(), (this.index + 1) + ""}));
            if (0 <= this.index && this.index < hp.slots.length) {
                hp.slots[this.index].setSlotState(0, (short) -this.owner.owner.unitId, true);
            }
        }
    }
}
