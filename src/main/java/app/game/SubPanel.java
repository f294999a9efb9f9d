package app.game;

/**
 * Picks one of a party member's four moves for an item that works on a single move: a button per
 * move (an empty move slot is disabled), then a cancel button. Choosing a move hands the item,
 * the member and the move's index to the owner (the bag or the battle bag), which sends them.
 */
public final class SubPanel extends Panel {
    public final PacketHandler owner;
    public final Item item;
    public final int callId;
    public final GameState target;
    /** The panel's title; the owner shows its text as the window title. */
    public final TextLabel2 content;
    public final LevelUpdateHandler[] moveButtons;
    /** The move buttons, then cancel, in key order. */
    public final Button[] buttons;
    public int focusIndex = 0;
    /** The move index chosen last, -1 for none. */
    public int selectedLevel = -1;

    public SubPanel(PacketHandler owner, Item item, int callId, GameState target) {
        this.owner = owner;
        this.item = item;
        this.callId = callId;
        this.target = target;
        this.setStyleName("tm-learn-inner-panel");
        this.content = new TextLabel2(item.getName());
        this.moveButtons = new LevelUpdateHandler[4];
        this.buttons = new Button[this.moveButtons.length + 1];
        for (int i = 0; i < this.moveButtons.length; i++) {
            LevelUpdateHandler button = new LevelUpdateHandler(this, i);
            button.setStyleClass("item-move-dialog-button");
            short moveId = target.getModel().getMoveId(i);
            if (moveId == 0) {
                button.setLabel("-");
                button.setEnabled(false);
            } else {
                button.setLabel(ItemDefinitions.getInstance().getDefinition(moveId).getDisplayName());
                final int index = i;
                button.addCallback(() -> this.choose(index));
            }
            this.moveButtons[i] = button;
            this.buttons[i] = button;
        }
        Button cancel = new Button(Strings2.get(53));
        cancel.addCallback(this.owner::flush);
        this.buttons[this.moveButtons.length] = cancel;
        Group2 horizontal = this.createParallelGroup().addWidget(this.content).addWidgets(this.buttons);
        Group2 vertical = this.createSequentialGroup().addWidget(this.content).addWidgets(this.buttons);
        this.setHorizontalGroup(horizontal);
        this.setVerticalGroup(vertical);
    }

    /** Sends the item for the target's move at index. */
    public final void choose(int index) {
        this.selectedLevel = index;
        this.owner.handleRange(this.item.getItemNumber(), this.callId, this.target.id, (byte) 1, (byte) index);
    }

    public final void setDimensions(int width, int height) {
        this.setSize(width, height);
    }

    public final void handleInput(InputEvent event) {
        this.handleEvent(event);
    }

    /** Key presses move, choose and cancel; all other events go to the panel. */
    @Override
    public final boolean handleEvent(InputEvent event) {
        if (!TypeFlags.isSolidType(event.type) || !event.isPressed()) {
            return super.handleEvent(event);
        }
        int key = event.keyCode;
        if (KeyBindings.matches(key, KeyBindings.keyUp)) {
            if (this.focusIndex > 0) {
                this.focusIndex--;
            }
        } else if (KeyBindings.matches(key, KeyBindings.keyDown)) {
            if (this.focusIndex < this.buttons.length - 1) {
                this.focusIndex++;
            }
        } else if (KeyBindings.matches(key, KeyBindings.keyA)) {
            this.buttons[this.focusIndex].click();
            return true;
        } else if (KeyBindings.matches(key, KeyBindings.keyB)) {
            this.owner.flush();
            return true;
        }
        FocusManager.requestFocus(this.buttons[this.focusIndex]);
        return true;
    }
}
