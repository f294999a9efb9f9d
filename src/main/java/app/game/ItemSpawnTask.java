/*
 * Sends one packet per monster held by the given slots, numbering them from the owner's first slot
 * whose value is below 1. Nothing happens unless the HUD has an open dialog. Message 2306 with the
 * label is logged when no free slot exists, or when numbering passes slot 5.
 */
package app.game;

public final class ItemSpawnTask implements Runnable {
    public final ColorKey owner;
    public final String label;
    public final MonsterSlot[] items;

    public ItemSpawnTask(final ColorKey colorKey, final String label, final MonsterSlot[] items) {
        this.owner = colorKey;
        this.label = label;
        this.items = items;
    }

    @Override
    public final void run() {
        if (HudManager.instance == null) {
            return;
        }
        if (HudManager.instance.activeDialog == null) {
            return;
        }
        // first slot whose value is below 1, or -1 if there is none
        int i;
        int slot;
        for (i = 0, slot = -1; i < this.owner.params.length; ++i) {
            final int param = this.owner.params[i];
            if (param < 1) {
                slot = i;
                break;
            }
        }
        if (slot < 0) {
            Console.instance.log(-1, Strings2.formatString(2306, new String[]{this.label}));
            return;
        }
        // Slots without a monster take no number. For example, params {3, 0, 2} start at slot 1,
        // and three monsters go to slots 1, 2 and 3.
        for (final MonsterSlot monsterSlot : this.items) {
            final Definition monster = monsterSlot.getMonster();
            if (monster != null) {
                if (slot > 5) {
                    Console.instance.log(-1, Strings2.formatString(2306, new String[]{this.label}));
                    break;
                }
                Game2.session.outbox.enqueue(new DataPacket(this.owner.code, (byte) slot, monster.id));
                ++slot;
            }
        }
    }
}
