package app.game;

/**
 * The summary window of one party member (HudManager.assetWindow, opened by toggleTrade and from
 * a party slot's menu): it shows the member at slot cursor of the party (context) and its species
 * (entry), on two views of which the first shows at the start. Stepping on (CycleTask) wraps
 * around the party's slots.
 */
public final class AssetLoader extends Actor2 {

    public final HudManager hud;
    public SlotTable context;
    public byte cursor;
    /** The species of the member shown; null while the slot shown is empty. */
    public Monster entry;
    public final Panel firstView = new Panel();
    public final Panel secondView = new Panel();
    public final TextLabel2 nameLabel = new TextLabel2();

    public AssetLoader(HudManager hud, SlotTable party) {
        this.hud = hud;
        this.context = party;
        this.firstView.setHorizontalGroup(this.firstView.createParallelGroup(this.nameLabel));
        this.firstView.setVerticalGroup(this.firstView.createSequentialGroup(this.nameLabel));
        this.secondView.setVisible(false);
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(this.firstView, this.secondView));
        root.setVerticalGroup(root.createParallelGroup(this.firstView, this.secondView));
        this.setContent(root);
        this.addCloseCallback(hud::toggleTrade);
        this.advance((byte) 0, party);
    }

    /** Shows the member at the slot of the party, or an empty view when the slot is empty. */
    public final void advance(byte slot, SlotTable party) {
        this.context = party;
        GameState member = party.getSlot(slot);
        this.dispatch(slot, member == null ? null : member.baseImage);
    }

    /** Shows the party member at the slot, whose species is monster. */
    public final void dispatch(byte slot, Monster monster) {
        this.cursor = slot;
        this.entry = monster;
        this.nameLabel.setText(monster == null ? "" : monster.resolveName(false));
    }

    /** The window's title. */
    public final void setText(String text) {
        this.setTitle(text);
    }
}
