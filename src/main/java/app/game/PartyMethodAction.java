package app.game;

/**
 * The slot menu's party entry: moves the chosen monsters, in order, into the empty slots of the PC
 * frame's party panel, as the box entries (PairLinkTask) move them into a box.
 */
public final class PartyMethodAction implements Runnable {
    public final DebugMenuBuilder2 owner;

    public PartyMethodAction(DebugMenuBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HudManager hud;
        PcFrame frame;
        if ((hud = HudManager.instance) == null || (frame = hud.activeDialog) == null || frame.partyPanel == null) {
            return;
        }
        int next = 0;
        for (MonsterSlot target : frame.partyPanel.slots) {
            if (next >= this.owner.items.length) {
                return;
            }
            if (target.getMonster() == null) {
                Game2.session.sendMoveUpdate(this.owner.items[next++], target);
            }
        }
    }
}
