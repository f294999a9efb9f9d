package app.game;

/**
 * The trade window (HudManager.tabPanel, toggled by WindowOpener for the session's trade): the
 * trade's name over the slots of the trade channel, which take monsters dragged from the party.
 */
public final class SlotPanel extends Actor2 {

    public final PlayerSlot trade;
    /** One group of slots; the drag code fills the first empty slot of group 0. */
    public final MonsterSlot[][] groups;
    /** Opens the trade's last check (TradeConfirmTask), whose OK confirms the trade. */
    public final Button confirmButton = new Button();
    /** Accepts the trade (ClearDialogTask), which hides it. */
    public final Button dialog = new Button(Strings2.get(1955));
    /** The entry picked last, which SlotUpdater sends; -1 for none. */
    public final Selection selection = new Selection();

    public static final class Selection {
        public int index = -1;
    }

    public SlotPanel(PlayerSlot trade) {
        this.trade = trade;
        this.setTitle(trade.getName());
        SlotTable channel = trade.getCurrentQueue();
        MonsterSlot[] slots = new MonsterSlot[BattleMode.TRADE.slotCount];
        Panel root = new Panel();
        ProportionalGroup row = root.createSequentialGroup();
        ParallelGroup column = root.createParallelGroup();
        for (short i = 0; i < slots.length; i++) {
            slots[i] = new MonsterSlot(channel, i);
            row.add(slots[i]);
            column.add(slots[i]);
        }
        // The other side's offer (ActionSection's TRADE kind) in a second row, under the own one.
        MonsterSlot[] theirs = new MonsterSlot[slots.length];
        ProportionalGroup theirRow = root.createSequentialGroup();
        ParallelGroup theirColumn = root.createParallelGroup();
        for (short i = 0; i < theirs.length; i++) {
            theirs[i] = new MonsterSlot(trade.getOtherQueue(), i);
            theirRow.add(theirs[i]);
            theirColumn.add(theirs[i]);
        }
        this.groups = new MonsterSlot[][] {slots, theirs};
        this.dialog.setOnClick(new ClearDialogTask(this, trade));
        row.add(this.dialog);
        column.add(this.dialog);
        this.confirmButton.setOnClick(new TradeConfirmTask(this, trade));
        row.add(this.confirmButton);
        column.add(this.confirmButton);
        root.setHorizontalGroup(root.createParallelGroup(row, theirRow));
        root.setVerticalGroup(root.createSequentialGroup(column, theirColumn));
        this.setContent(root);
        // Closing the window cancels the trade (SessionStarter).
        this.addCloseCallback(new SessionStarter());
    }

    /** A changed side of the trade (a member update, the other side's offer) shows its monsters again. */
    @Override
    public final void update(InputEvent2 tick) {
        for (MonsterSlot[] group : this.groups) {
            SlotTable queue = group[0].slotData;
            if (queue.dirty) {
                queue.dirty = false;
                for (MonsterSlot slot : group) {
                    GameState monster = slot.getMonster();
                    slot.addOverlay(monster == null ? null : BattleManager.instance.iconsFor(monster.getUsability(), monster.model.getSpriteId(), monster.model.getPaletteId())[0]);
                    slot.setOccupant(monster);
                    // Its health bar, as a slot built with a monster in it has (MonsterSlot's constructor): the window is built empty.
                    if (monster == null) slot.removeChild(slot.healthBar);
                    else if (Game2.isNotHeadless() && !monster.isLocked() && slot.indexOf(slot.healthBar) < 0) slot.addChild(slot.healthBar);
                }
            }
        }
        super.update(tick);
    }

    public final void refreshDialog() {
        this.refresh();
    }

    @Override
    public final void refresh() {
        for (MonsterSlot[] group : this.groups) {
            for (MonsterSlot slot : group) {
                slot.refresh();
            }
        }
        super.refresh();
    }
}
