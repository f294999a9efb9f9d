/*
 * Builds the battle move-selection panel: four move slots from the owner's move list, a fifth slot
 * for the battle's own code, a message label and a return button, all laid out in a grid. Choosing
 * a slot goes through selectMove, which opens a confirmation dialog. Confirming sends a
 * HeaderPacket and closes the panel: it is removed when not headless, and the overlay is closed
 * otherwise. handleEvent moves selectedIndex over the grid with the arrow keys, skipping disabled
 * buttons, and layoutChildren keeps focus on the selected button.
 */
package app.game;

public final class BattlePanel extends Panel {

    public final Board screen;

    public final LearnableMove battle;

    public ResizableWidget returnButton;

    public WidgetBase[] moveButtons;

    /**
     * Index into moveButtons of the focused button; it starts at 0 and stays within 0 to 4.
     */
    public int selectedIndex;

    public BattlePanel(Board handler, LearnableMove battleState) {
        this.selectedIndex = 0;
        this.screen = handler;
        this.battle = battleState;
        // Clears the screen status text while the panel is open.
        handler.setStatus("");
        (this).setStyle("battle-panel-dark");
        TextLabel2 battleMessage = new TextLabel2(Strings2.getMessage(TextCategory.MESSAGES, 157, 39));
        (this).moveButtons = new WidgetBase[5];

        // Create 5 move buttons
        for (byte i = 0; i < this.moveButtons.length; i++) {
            (this).moveButtons[i] = new WidgetBase("", "");
            (this).moveButtons[i].setStyle("battle-move-button-left");
            (this).moveButtons[i].setLabelAlignment(Alignment2.RIGHT);
            (this).moveButtons[i].setOnClick(new MoveSelectTask(this, i));
        }

        // Initialize each move button with data
        for (int i = 0; i < this.moveButtons.length; i++) {
            short moveId;
            // Slots 0 to 3 read the owner's move slots; slot 4 shows the move given by the
            // battle's code.
            if (i == 4) {
                moveId = battleState.getCode();
            } else {
                moveId = battleState.getOwner().getMoveSlots().getMoveId(i);
            }

            // An id of 0 marks an empty slot: the button is disabled and shows "-" with no icon,
            // info text or details.
            if (moveId == 0) {
                (this).moveButtons[i].setText("-");
                (this).moveButtons[i].setInfoText("");
                (this).moveButtons[i].setEnabled(false);
                (this).moveButtons[i].getIcon().clearFrames();
                (this).moveButtons[i].setDetails(null);
                (this).moveButtons[i].relayout();
            } else {
                (this).moveButtons[i].setEnabled(true);
                UnitData unit = ItemDefinitions.getInstance().getDefinition(moveId);
                UnitData unitDef = unit;
                (this).moveButtons[i].setDetails(RomViewFactory.createView(unitDef, this.battle.getOwner(), this.battle.getOwner().getType()));
                (this).moveButtons[i].setInfoText(BattleText.describe(unitDef));
                PokemonType type = unit.getOwner();
                // A definition with unit id 237 takes its type icon from the owner's type instead
                // of its own.
                if (unit.getUnitId() == 237) {
                    type = this.battle.getOwner().getType();
                }

                (this).moveButtons[i].getIcon().setRegions(IconAtlas.get().getTypeIcon(type.getId()));
                (this).moveButtons[i].getIcon().positionAt(153, 10);
                // Mobile or headless builds move the icon and draw it at double scale.
                if (Game2.isMobileOrHeadless()) {
                    (this).moveButtons[i].getIcon().positionAt(100, 15);
                    (this).moveButtons[i].getIcon().setScale(2.0F);
                }

                (this).moveButtons[i].setText(unitDef.getDisplayName());
                (this).moveButtons[i].relayout();
            }
        }

        // Disabled even when slot 4 holds a move, so arrow navigation skips it and key A never
        // reaches it.
        this.moveButtons[4].setEnabled(false); // The fifth button always starts disabled

        // Create return button
        this.returnButton = new ResizableWidget(Strings2.getString(53), 96, 30);
        (this).returnButton.setStyle("battle-button-return");
        (this).returnButton.setOnClick(new ReturnAction(this));
        // Mobile or headless builds get a larger, square return button.
        if (Game2.isMobileOrHeadless()) {
            (this).returnButton.setSize(116, 116);
        }

        // Build button layout
        this.setVerticalGroup(this.createSequentialGroup().addGroups(this.createParallelGroup().addWidgets(this.moveButtons[0], this.moveButtons[1], battleMessage, this.returnButton), this.createParallelGroup().addWidgets(this.moveButtons[2], this.moveButtons[3], this.moveButtons[4])));
        // The columns pair slots 0/2 and 1/3. The message, return button and fifth button share
        // the last column.
        this.setHorizontalGroup(this.createSequentialGroup().addGroups(this.createParallelGroup().addWidgets(this.moveButtons[0], this.moveButtons[2]), this.createParallelGroup().addWidgets(this.moveButtons[1], this.moveButtons[3]), this.createParallelGroup().addGroup(this.createSequentialGroup(battleMessage, this.returnButton)).addWidget(this.moveButtons[4])));
    }

    /**
     * Runs once the player confirms a chosen move slot. It posts two messages naming the owner,
     * the move and the battle code's string, then sends the choice.
     */
    private void confirmMove(final String moveName, final byte moveSlot) {
        this.screen.addMessage(Strings2.formatMessage((byte)2, TextCategory.MESSAGES, 157, 40, this.battle.owner.getName(), moveName));
        // Strings for battle codes sit 110000 above the code, so a code of 5 uses string 110005.
        this.screen.addMessage(Strings2.formatMessage((byte)2, TextCategory.MESSAGES, 157, 41, this.battle.owner.getName(), Strings2.getString(this.battle.code + 110000)));
        // The packet carries the slot, the owner's id and the battle code.
        Game2.session.outbox.send(new HeaderPacket(moveSlot, this.battle.owner.id, this.battle.code));
        // Non-headless builds remove the panel from the screen; headless builds clear the
        // reference and close the overlay instead. The null check keeps a second confirmation from
        // removing the panel again.
        if (Game2.isNotHeadless()) {
            if (this.screen.battlePanel != null) {
                this.screen.removePanel(this.screen.battlePanel);
                this.screen.battlePanel = null;
            }
        } else if (this.screen.overlay != null) {
            this.screen.battlePanel = null;
            this.screen.closeOverlay();
        }

    }

    /**
     * Confirm path for a negative slot. It posts a single message and sends the same packet as
     * confirmMove, passing the negative slot value unchanged.
     */
    private void sendMove(final byte moveSlot) {
        this.screen.addMessage(Strings2.formatMessage((byte)2, TextCategory.MESSAGES, 157, 38, this.battle.owner.getName(), Strings2.getString(this.battle.code + 110000)));
        Game2.session.outbox.send(new HeaderPacket(moveSlot, this.battle.owner.id, this.battle.code));
        if (Game2.isNotHeadless()) {
            if (this.screen.battlePanel != null) {
                this.screen.removePanel(this.screen.battlePanel);
                this.screen.battlePanel = null;
            }
        } else if (this.screen.overlay != null) {
            this.screen.battlePanel = null;
            this.screen.closeOverlay();
        }

    }

    /**
     * Negative values take the sendMove confirmation. Values of 0 and up index the owner's model
     * moveIds, so they must fall within that array.
     */
    public final void selectMove(final byte selectedMove) {
        Console.instance.hideTooltip();
        if (selectedMove < 0) {
            final String confirmString = Strings2.formatMessage((byte)2, TextCategory.MESSAGES, 157, 35, this.battle.owner.getName(), Strings2.getString(this.battle.code + 110000));
            // The lambda captures selectedMove, so the dialog sends the slot that was chosen when
            // it opened.
            Console.instance.showDialog(new ConfirmDialog(confirmString, () -> sendMove(selectedMove), this));
        } else {
            final String moveName = Strings2.getString(this.battle.owner.model.moveIds[selectedMove] + 110000);
            final String confirmString2 = Strings2.format(5058, moveName, Strings2.getString(this.battle.code + 110000));
            Console.instance.showDialog(new ConfirmDialog(confirmString2, () -> confirmMove(moveName, selectedMove), this));
        }
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        if (Game2.isMobileOrHeadless()) {
            for (int i = 0; i < this.moveButtons.length; ++i) {
                // Centres each label horizontally: a 60-wide label on a 200-wide button sits at x
                // = 70.
                this.moveButtons[i].label.positionAt(this.moveButtons[i].width / 2 - this.moveButtons[i].label.scaledWidth() / 2, 15);
            }
        }

        // Runs after every layout, so focus returns to the selected button.
        FocusManager.requestFocus(this.moveButtons[this.selectedIndex]);
    }

    @Override
    public final boolean handleEvent(final InputEvent event) {
        if (TypeFlags.isSolidType(event.type) && event.isDown()) {
            // Key A activates only slots 0 to 3 by running the button's update listeners; slot 4
            // is never triggered by the key.
            if (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && this.selectedIndex >= 0 && this.selectedIndex <= 3 && this.isEnabled()) {
                ListenerArrays.runAll(this.moveButtons[this.selectedIndex].model.updateListeners);
                return true;
            }
            // Key B runs the return button's listeners, but only while that button is enabled.
            if (KeyBindings.matches(event.keyCode, KeyBindings.keyB) && this.returnButton.enabled && this.isEnabled()) {
                ListenerArrays.runAll(this.returnButton.model.updateListeners);
                return true;
            }
            if (KeyBindings.matches(event.keyCode, KeyBindings.keyRight) || KeyBindings.matches(event.keyCode, KeyBindings.keyLeft) || KeyBindings.matches(event.keyCode, KeyBindings.keyDown) || KeyBindings.matches(event.keyCode, KeyBindings.keyUp)) {
                int nextIndex = this.selectedIndex;
                if (KeyBindings.matches(event.keyCode, KeyBindings.keyRight)) {
                    // Right moves 0 to 1, 2 to 3 and 3 to 4, but stays at 1, which ends the top
                    // row.
                    if ((nextIndex + 1) % 2 != 0 || nextIndex == 3) {
                        nextIndex++;
                    }
                } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyLeft)) {
                    // Left moves 1 to 0, 3 to 2 and 4 to 3; 0 and 2 stay put, since each starts
                    // its row.
                    if ((nextIndex + 1) % 2 != 1 || nextIndex == 4) {
                        nextIndex--;
                    }
                } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyUp)) {
                    // Up moves two back (3 to 1); from 0 or 1 it steps back one, so 1 goes to 0
                    // and 0 is clamped back to 0 below.
                    if (nextIndex - 2 >= 0) {
                        nextIndex -= 2;
                    } else {
                        nextIndex--;
                    }
                } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyDown) && nextIndex + 2 <= 4) {
                    nextIndex += 2;
                }

                // Clamps into 0 to 4 before probing buttons.
                if (nextIndex < 0) {
                    nextIndex = 0;
                }
                if (nextIndex >= 4) {
                    nextIndex = 4;
                }
                // Keeps walking in the direction of travel past disabled buttons; if it runs off
                // the array, the key is consumed and the selection stays. From 3, Right gives 4;
                // with slot 4 disabled it steps to 5 and returns without moving.
                while (!this.moveButtons[nextIndex].enabled) {
                    if (this.selectedIndex > nextIndex) {
                        nextIndex--;
                    } else if (this.selectedIndex <= nextIndex) {
                        ++nextIndex;
                    }

                    if (nextIndex >= this.moveButtons.length || nextIndex < 0) {
                        return true;
                    }
                }

                this.selectedIndex = nextIndex;
                FocusManager.requestFocus(this.moveButtons[this.selectedIndex]);
                final Object tip;
                // Shows the new button's tooltip below the panel, or hides any earlier one.
                if ((tip = this.moveButtons[this.selectedIndex].tooltip) != null) {
                    Console.instance.showTooltip(this, tip, Alignment2.BOTTOM);
                } else {
                    Console.instance.hideTooltip();
                }

                return true;
            }
        }

        // All other events go to the default panel handling.
        return super.handleEvent(event);
    }
}
