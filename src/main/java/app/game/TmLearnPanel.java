/*
 * Panel offering five move buttons plus a return button: four buttons show the slot's current
 * moves and a fifth shows the item's move. Clicking an enabled move button passes the item and the
 * button index to the inventory screen. Key input moves a selection over a two-column grid, where
 * A clicks the selected button and B clicks the return button, and focus follows the selection.
 * Layout sizes the grid from the parent screen and pins the return button to the bottom-right
 * corner of the screen.
 */
package app.game;

public final class TmLearnPanel extends Panel implements Focusable {
    public Panel mainPanel;
    public ResizableWidget returnButton;
    public final InventoryScreen parentScreen;
    public WidgetBase[] itemButtons;
    /**
     * Index of the keyboard selection in itemButtons; the navigation arithmetic keeps it within 0
     * to 4.
     */
    public int selectedIndex = 0;
    /**
     * Grid width used by the arrow-key arithmetic; it has to match the two-column layout built in
     * the constructor.
     */
    public int columnCount = 2;

    public TmLearnPanel(InventoryScreen screen, GameState slot, SortedItem item) {
        this.parentScreen = screen;
        this.setStyleClass("tm-learn-inner-panel");
        this.itemButtons = new WidgetBase[5];

        byte index;
        for(index = 0; index < this.itemButtons.length; ++index) {
            this.itemButtons[index] = new WidgetBase("", "");
            this.itemButtons[index].setStyleClass("item-move-dialog-button");
            this.itemButtons[index].setAlignment(Alignment2.RIGHT);
        }

        for(index = 0; index < this.itemButtons.length; ++index) {
            // the fifth button shows the move taught by the item itself
            short moveId = index == 4 ? item.getKey().getMoveId() : slot.getModel().getMoveId(index);
            // A move id of zero leaves the button disabled and blank, with no icon and no detail
            // view.
            if (moveId == 0) {
                this.itemButtons[index].setLabel("-");
                this.itemButtons[index].setSubLabel("");
                this.itemButtons[index].setEnabled(false);
                this.itemButtons[index].getIcon().clear();
                this.itemButtons[index].setDetailView(null);
            } else {
                this.itemButtons[index].setEnabled(true);
                UnitData definition = ItemDefinitions.getInstance().getDefinition(moveId);
                UnitData shownDefinition = definition;
                this.itemButtons[index].setDetailView(RomViewFactory.createView(shownDefinition, slot, slot.getEffect()));
                this.itemButtons[index].setSubLabel(BattleText.describe(shownDefinition));
                this.itemButtons[index].setLabel(shownDefinition.getDisplayName());
                // Copied to a final local because the lambda cannot capture the loop variable,
                // which keeps changing.
                final byte buttonIndex = index;
                this.itemButtons[index].setOnClick(() -> learnMove(screen, item, slot, buttonIndex));
                PokemonType type = definition.getOwner();
                // For a definition with unit id 237, the type icon uses the slot's effect type
                // instead of the definition's own type.
                if (definition.getUnitId() == 237) {
                    type = slot.getEffect();
                }

                this.itemButtons[index].getIcon().setDrawable(IconAtlas.getInstance().getTypeIcon(type.getId()));
                this.itemButtons[index].getIcon().setOffset(153, 10);
            }
        }

        // Disabled after the loop, so the fifth button stays disabled even when its move id is
        // nonzero, and the A key skips it.
        this.itemButtons[4].setEnabled(false);
        this.returnButton = new ResizableWidget(Strings2.get(53), 96, 30);
        this.returnButton.setStyleClass("battle-button-return");
        this.returnButton.setOnClick(new InventoryFlushTask(screen));
        this.mainPanel = new Panel();
        // Vertical layout: an 18-pixel gap, then the rows {0,1}, {2,3} and {4}.
        this.mainPanel.setVerticalGroup(this.mainPanel.createSequentialGroup().addGap(18).addGroups(this.mainPanel.createParallelGroup().addWidgets(this.itemButtons[0], this.itemButtons[1]), this.mainPanel.createParallelGroup().addWidgets(this.itemButtons[2], this.itemButtons[3]), this.mainPanel.createParallelGroup().addWidgets(this.itemButtons[4])));
        // Horizontal layout: the column {0,2,4} and the column {1,3}, which gives index = row * 2
        // + column.
        this.mainPanel.setHorizontalGroup(this.mainPanel.createSequentialGroup().addGroups(this.mainPanel.createParallelGroup().addWidgets(this.itemButtons[0], this.itemButtons[2], this.itemButtons[4]), this.mainPanel.createParallelGroup().addWidgets(this.itemButtons[1], this.itemButtons[3])));
        this.addChild(this.mainPanel);
        this.addChild(this.returnButton);
    }

    public static void learnMove(InventoryScreen screen, SortedItem item, GameState slot, byte index) {
        // Passes the item id and uid, the slot id, a fixed byte 1 and the index of the clicked
        // button.
        screen.handleRange(item.info.itemId, item.info.uid, slot.id, (byte)1, index);
    }

    @Override
    public final void onAttach(InputEvent2 event) {
        // Focus returns to the last selected button each time the panel joins the GUI.
        super.focusable = false;
        if (this.selectedIndex >= 0 && this.selectedIndex < this.itemButtons.length) {
            FocusManager.requestFocus(this.itemButtons[this.selectedIndex]);
        }

    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        // Only pressed events of the checked type are handled here; every other event goes to the
        // superclass.
        if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
            if (KeyBindings.matches(event.keyCode, KeyBindings.keyA)) {
                Button button;
                // The A key runs the selected button's update listeners only when that button is
                // enabled.
                if ((button = this.itemButtons[this.selectedIndex]).enabled) {
                    ListenerArrays.runAll(button.model.updateListeners);
                }
            } else {
                int next;
                if (KeyBindings.matches(event.keyCode, KeyBindings.keyB)) {
                    // The B key does not return early, so the arrow checks below still run
                    // afterward.
                    ListenerArrays.runAll(this.returnButton.model.updateListeners);
                }

                if (KeyBindings.matches(event.keyCode, KeyBindings.keyRight)) {
                    // Right moves only within a row, from 0 to 1 or from 2 to 3. From 1, the next
                    // index 2 starts a new row, and from 4 the next index 5 is out of range.
                    if ((next = this.selectedIndex + 1) % this.columnCount != 0 && next < this.itemButtons.length) {
                        this.selectedIndex = next;
                    }
                } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyLeft)) {
                    // Left moves only from the right column: from 1, (1+1)%2 is 0, so the
                    // selection goes to 0. From 0, (0+1)%2 is 1, which blocks the move.
                    if (((next = this.selectedIndex) + 1) % this.columnCount != 1) {
                        this.selectedIndex = next - 1;
                    }
                } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyUp)) {
                    // Up subtracts one row of two; from 1 the result would be -1, so the move is
                    // refused.
                    if ((next = this.selectedIndex - this.columnCount) >= 0) {
                        this.selectedIndex = next;
                    }
                } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyDown) && (next = this.selectedIndex + this.columnCount) < this.itemButtons.length) {
                    this.selectedIndex = next;
                }

                if (this.selectedIndex >= 0 && this.selectedIndex < this.itemButtons.length) {
                    FocusManager.requestFocus(this.itemButtons[this.selectedIndex]);
                }
            }

            // Every pressed event of this type is consumed, including keys that change nothing.
            return true;
        } else {
            return super.handleEvent(event);
        }
    }

    @Override
    public final void layout() {
        // The grid takes the parent screen's size and is offset 50 pixels in y from the parent's
        // origin.
        this.mainPanel.setSize(this.parentScreen.getWidth(), this.parentScreen.getHeight());
        this.mainPanel.setPosition(this.parentScreen.getX(), this.parentScreen.getY() + 50);
        this.mainPanel.setPadding(5, 8, 5, 8);
        this.returnButton.pack();
        // The return button is packed first so its width and height are current, then placed 5
        // pixels from the right edge and 6 from the bottom of the screen.
        this.returnButton.setPosition(Game2.gameClient.screenWidth() - ((Widget)this.returnButton).width - 5, Game2.gameClient.screenHeight() - this.returnButton.height - 6);
    }

}
