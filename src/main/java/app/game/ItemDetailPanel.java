package app.game;

/**
 * Picks the party member an item goes to: one frame per occupied party slot, then a cancel
 * button. Choosing a frame uses the item on that member, or with give set hands it to the member
 * to hold; either way the owner (the bag or the battle bag) sends it. Keys move between the
 * frames, confirm chooses and cancel closes the panel.
 */
public final class ItemDetailPanel extends Panel {
    public final PacketHandler owner;
    public final Item item;
    public final int uid;
    public final boolean give;
    /** The panel's title; the owner shows its text as the window title. */
    public final TextLabel2 content;
    public final TapAction[] targets;
    public final Button cancelButton;
    /** The party slot of the frame chosen last, -1 for none. */
    public int selectedValue = -1;
    public int focusIndex = 0;

    public ItemDetailPanel(PacketHandler owner, Item item, int uid, boolean give) {
        this.owner = owner;
        this.item = item;
        this.uid = uid;
        this.give = give;
        this.setStyleName("tm-target-inner-panel");
        this.content = new TextLabel2(item.getName());
        SlotTable party = Game2.session.getChannel(BattleMode.PARTY);
        int count = 0;
        for (short i = 0; i < party.slotCount(); i++) {
            if (party.getSlot(i) != null) {
                count++;
            }
        }
        this.targets = new TapAction[count];
        count = 0;
        for (short i = 0; i < party.slotCount(); i++) {
            GameState member = party.getSlot(i);
            if (member == null) {
                continue;
            }
            TapAction target = new TapAction(this, 230, 50, i);
            target.setPlayer(member);
            final int slot = i;
            target.addCallback(() -> this.choose(slot));
            this.targets[count++] = target;
        }
        this.cancelButton = new Button(Strings2.get(53));
        this.cancelButton.addCallback(this.owner::flush);
        Group2 horizontal = this.createParallelGroup().addWidget(this.content);
        Group2 vertical = this.createSequentialGroup().addWidget(this.content);
        horizontal.addWidgets(this.targets);
        vertical.addWidgets(this.targets);
        horizontal.addWidget(this.cancelButton);
        vertical.addWidget(this.cancelButton);
        this.setHorizontalGroup(horizontal);
        this.setVerticalGroup(vertical);
    }

    /** Sends the item to the member in the party slot: used on it, or given to it to hold. */
    public final void choose(int slot) {
        this.selectedValue = slot;
        GameState member = Game2.session.getChannel(BattleMode.PARTY).getSlot((short) slot);
        if (member == null) {
            return;
        }
        if (this.give) {
            this.owner.handleEntity(this.item.getItemNumber(), member.model);
        } else {
            this.owner.handleRange(this.item.getItemNumber(), this.uid, member.id, (byte) 1, (byte) -1);
        }
    }

    /** The button the keys are on: a frame, or cancel after the last frame. */
    public final Button getSelected() {
        if (this.focusIndex >= 0 && this.focusIndex < this.targets.length) {
            return this.targets[this.focusIndex];
        }
        return this.cancelButton;
    }

    public final Widget getFocusTarget() {
        return this.getSelected();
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
            if (this.focusIndex < this.targets.length) {
                this.focusIndex++;
            }
        } else if (KeyBindings.matches(key, KeyBindings.keyA)) {
            this.getSelected().click();
            return true;
        } else if (KeyBindings.matches(key, KeyBindings.keyB)) {
            this.owner.flush();
            return true;
        }
        FocusManager.requestFocus(this.getSelected());
        return true;
    }
}
