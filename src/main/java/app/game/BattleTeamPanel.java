package app.game;

/**
 * Picks which of a monster's four moves a taught move replaces: the taught move's name above a 2
 * by 2 grid of the current moves (an empty move slot is disabled) and a back button. Choosing a
 * move keeps its index and runs the choice action; back closes the panel.
 */
public final class BattleTeamPanel extends Panel {
    public final GameState monster;
    public final UnitData move;
    public final Runnable onChoose;
    public final WidgetBase[] slots;
    public final Button actionButton;
    /** The move button the keys are on. */
    public int selectedSlot = 0;
    /** The index of the move chosen, -1 before a choice. */
    public int index = -1;

    public BattleTeamPanel(GameState monster, UnitData move, Runnable onChoose) {
        this.monster = monster;
        this.move = move;
        this.onChoose = onChoose;
        this.setStyleName("tm-learn-inner-panel");
        TextLabel2 title = new TextLabel2(move.getDisplayName());
        this.slots = new WidgetBase[4];
        for (int i = 0; i < this.slots.length; i++) {
            WidgetBase button = new WidgetBase("", "");
            button.setStyleClass("item-move-dialog-button");
            short moveId = monster.getModel().getMoveId(i);
            if (moveId == 0) {
                button.setLabel("-");
                button.setEnabled(false);
            } else {
                UnitData known = ItemDefinitions.getInstance().getDefinition(moveId);
                button.setLabel(known.getDisplayName());
                button.setSubLabel(BattleText.describe(known));
                final int slot = i;
                button.addCallback(() -> this.choose(slot));
            }
            this.slots[i] = button;
        }
        this.actionButton = new Button(Strings2.get(53));
        this.actionButton.addCallback(new DeferredNotifier(this));
        this.setVerticalGroup(this.createSequentialGroup().addWidget(title).addGroups(this.createParallelGroup().addWidgets(this.slots[0], this.slots[1]), this.createParallelGroup().addWidgets(this.slots[2], this.slots[3])).addWidget(this.actionButton));
        this.setHorizontalGroup(this.createParallelGroup().addWidget(title).addGroup(this.createSequentialGroup().addGroups(this.createParallelGroup().addWidgets(this.slots[0], this.slots[2]), this.createParallelGroup().addWidgets(this.slots[1], this.slots[3]))).addWidget(this.actionButton));
    }

    /** Keeps the chosen move's index and runs the choice action. */
    public final void choose(int slot) {
        this.index = slot;
        this.onChoose.run();
    }
}
