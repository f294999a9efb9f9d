/*
 * A tutor window listing moves, with a details column and a close button. tutorMoveList entries
 * are turned into TutorMoveKey objects: a value of zero or more is learnable, a negative value is
 * not and names the definition by its absolute value; the keys are sorted and a button built for
 * each, with unlearnable ones styled as disabled. Key presses go to handleKey, which drives a
 * BattleTeamPanel when one is open and otherwise steps through the move buttons, opens that panel
 * for the chosen move, or closes the window. removeComponent clears monsterPanel so later keys
 * fall back to the move list.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class MoveTutorPanel
        extends Actor2 {
    public final Panel layout;
    /**
     * Non-null only while a team panel opened by the A key is attached; it takes key input first.
     */
    public BattleTeamPanel monsterPanel;
    public TextLabel2 valueLabel;
    public WrappingLabel valueField;
    public SpriteLabel typeField;
    public TextLabel2 powerLabel;
    public TextLabel2 accuracyLabel;
    public TextLabel2 ppLabel;
    public TextLabel2 statusLabel;
    public HudManager game;
    /**
     * Sorted moves, parallel to moveButtons.
     */
    public TutorMoveKey[] moves;
    public TutorMode mode;
    /** What the status row shows as the selected move's cost; the tree sets it nowhere. */
    public CostType costType;
    /**
     * -1 means no move selected yet; the first NEXT press moves to 0.
     */
    public int selectedIndex = -1;
    public final GameState itemSlot;
    /**
     * Sent back as the first value when the window is closed with B.
     */
    public byte tutorType;
    public WidgetBase[] moveButtons;
    public ScrollPane moveList;
    public final Button closeButton;

    public MoveTutorPanel(HudManager game, TutorMode mode, byte tutorType, GameState itemSlotList, short[] tutorMoveList) {
        this.game = game;
        this.tutorType = tutorType;
        this.itemSlot = itemSlotList;
        this.mode = mode;
        this.addCallback(new DetachAndSendTask(this));
        this.setBackground(new ColorFader(this, new Frame((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
        this.setStyleName("movetutor");
        if (mode == TutorMode.SECONDARY || mode == TutorMode.TERTIARY) {
            this.setTitle(Strings2.getString(1933));
        } else {
            this.setTitle(Strings2.getString(1932));
        }
        this.setLayoutType(1);
        this.setAutoHide(false);
        this.layout = new Panel();
        Panel listPanel = new Panel();
        Group2 rowGroup = listPanel.createParallelGroup();
        Group2 columnGroup = listPanel.createSequentialGroup();

        ArrayList entries = new ArrayList();

        for (int i = 0; i < tutorMoveList.length; ++i) {
            short moveId = tutorMoveList[i];
            boolean learnable;
            // Example: 37 gives learnable definition 37, -37 gives definition 37 marked not
            // learnable, and 0 counts as learnable.
            if (moveId > 0 || moveId == 0) {
                learnable = true;
            } else {
                learnable = false;
            }
            short definitionId;
            if (moveId > 0) {
                definitionId = moveId;
            } else {
                definitionId = (short) (-1 * moveId);
            }
            entries.add(new TutorMoveKey(ItemDefinitions.getInstance().getDefinition(definitionId), learnable, i));
        }
        // moves and moveButtons share this sorted order, so selectedIndex indexes both arrays.
        // Each TutorMoveKey gets its position in tutorMoveList before sorting.
        Collections.sort(entries);
        TutorMoveKey[] entry = (TutorMoveKey[]) entries.toArray(new TutorMoveKey[0]);

        this.moves = entry;
        this.moveButtons = new WidgetBase[entry.length];
        for (int i = 0; i < this.moves.length; i++) {
            TutorMoveKey move = this.moves[i];
            WidgetBase button = new WidgetBase(move.layer.getDisplayName(), "");
            // The primary flag carries the learnable value given to TutorMoveKey.
            if (!move.primary) {
                button.setStyleName("button-disabled");
            }
            // Each button's task gets the move and its sorted index.
            button.setClickListener(new SlotRefresher(this, move, i));
            this.moveButtons[i] = button;
        }
        rowGroup.add(this.moveButtons);
        columnGroup.add(this.moveButtons);

        listPanel.setHorizontalGroup(rowGroup);
        listPanel.setVerticalGroup(columnGroup);
        this.moveList = new ScrollPane();
        this.moveList.setScrollMode(2);
        this.moveList.setContent(listPanel);
        this.moveList.finishLayout();

        TextLabel2 valueCaption = new TextLabel2(Strings2.getString(1854));
        this.valueLabel = new TextLabel2();
        this.valueLabel.setStyleName("label-value");
        TextLabel2 typeCaption = new TextLabel2(Strings2.getString(1855));
        this.typeField = new SpriteLabel(140, 28);
        this.typeField.getRenderer().setOffset(5, 8);
        this.typeField.setStyleName("label-value-type");
        TextLabel2 valueFieldCaption = new TextLabel2(Strings2.getString(1856));
        this.valueField = new WrappingLabel();
        this.valueField.setStyleName("label-value");
        TextLabel2 powerCaption = new TextLabel2(Strings2.getString(1850));
        this.powerLabel = new TextLabel2();
        this.powerLabel.setStyleName("label-value");
        TextLabel2 accuracyCaption = new TextLabel2(Strings2.getString(1851));
        this.accuracyLabel = new TextLabel2();
        this.accuracyLabel.setStyleName("label-value");
        TextLabel2 ppCaption = new TextLabel2(Strings2.getString(1852));
        this.ppLabel = new TextLabel2();
        this.ppLabel.setStyleName("label-value");
        TextLabel2 statusCaption = new TextLabel2(Strings2.getString(1853));
        this.statusLabel = new TextLabel2();
        this.statusLabel.setStyleName("label-value");

        Panel detailsPanel = new Panel();
        Group2 detailsColumn = detailsPanel.createSequentialGroup();
        Group2[] pairs = new Group2[6];
        pairs[0] = detailsPanel.createParallelGroup(valueCaption, this.valueLabel);
        pairs[1] = detailsPanel.createParallelGroup(valueFieldCaption, this.valueField);
        pairs[2] = detailsPanel.createParallelGroup(typeCaption, this.typeField);
        pairs[3] = detailsPanel.createParallelGroup(powerCaption, this.powerLabel);
        pairs[4] = detailsPanel.createParallelGroup(accuracyCaption, this.accuracyLabel);
        pairs[5] = detailsPanel.createParallelGroup(ppCaption, this.ppLabel);
        Group2 columnDetails = detailsColumn.nest(pairs);
        Group2 detailsRow = detailsPanel.createParallelGroup();
        pairs = new Group2[6];
        pairs[0] = detailsPanel.createSequentialGroup(valueCaption, this.valueLabel);
        pairs[1] = detailsPanel.createSequentialGroup(valueFieldCaption, this.valueField);
        pairs[2] = detailsPanel.createSequentialGroup(typeCaption, this.typeField);
        pairs[3] = detailsPanel.createSequentialGroup(powerCaption, this.powerLabel);
        pairs[4] = detailsPanel.createSequentialGroup(accuracyCaption, this.accuracyLabel);
        pairs[5] = detailsPanel.createSequentialGroup(ppCaption, this.ppLabel);
        Group2 rowDetails = detailsRow.nest(pairs);
        // The status row is appended to both axes only outside BASIC mode, keeping the two axes
        // the same size.
        if (mode != TutorMode.BASIC) {
            columnDetails.nest(new Group2[]{detailsPanel.createParallelGroup(new Widget[]{statusCaption, this.statusLabel})});
            rowDetails.nest(new Group2[]{detailsPanel.createSequentialGroup(new Widget[]{statusCaption, this.statusLabel})});
        }

        detailsPanel.setVerticalGroup(columnDetails);
        detailsPanel.setHorizontalGroup(rowDetails);

        Button button = new Button(Strings2.getString(1936));
        this.closeButton = button;
        button.setClickListener(new MonsterPanelOpener(this));
        // The details panel and close button stack vertically after a 5-pixel gap.
        this.layout.setVerticalGroup(this.layout.createParallelGroup().nest(this.layout.createSequentialGroup().addGap(5).add(detailsPanel, button)));
        this.layout.setHorizontalGroup(this.layout.createSequentialGroup().nest(this.layout.createParallelGroup().add(detailsPanel, button)));

        Panel content = new Panel();
        // Horizontally the move list sits left of the details layout; vertically they are placed
        // in parallel.
        content.setVerticalGroup(content.createParallelGroup().nest(content.createSequentialGroup().addGroup(content.createSequentialGroup().add(this.moveList)), content.createParallelGroup().add(this.layout)));
        content.setHorizontalGroup(content.createSequentialGroup().nest(content.createParallelGroup().addGroup(content.createParallelGroup().add(this.moveList)), content.createSequentialGroup().add(this.layout)));

        this.addComponent(content);
    }

    @Override
    public final void onAttach(InputEvent2 event) {
        // Each attach starts the move list scrolled to the top.
        this.moveList.setScrollY(0);
    }

    @Override
    public final void layout() {
        // Sizes are fixed here before super.layout so the parent lays out with them; the list may
        // grow up to 400 pixels tall.
        this.setSize(500, 335);
        Widget panel;
        if ((panel = this.monsterPanel) != null) {
            panel.setSize(300, 325);
        }
        this.moveList.setMaxSize(32767, 400);
        super.layout();
    }

    @Override
    public final boolean removeComponent(Widget component) {
        // Dropping the reference makes handleKey stop routing keys to the removed panel.
        if (component == this.monsterPanel) {
            this.monsterPanel = null;
        }
        return super.removeComponent(component);
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        // Key-down events of a solid type are answered by handleKey alone and never reach
        // super.handleEvent, even when handleKey returns false.
        if (TypeFlags.isSolidType(event.type) && event.isKeyDown()) {
            return this.handleKey(event.keyCode);
        }
        return super.handleEvent(event);
    }

    /**
     * Returns true when the key was used. The team panel branch moves over four slots: NEXT adds 2
     * (0 to 2, 1 to 3), PREVIOUS subtracts 2 (2 to 0, 3 to 1), up goes from an odd slot to the
     * even one before it, down from an even slot to the odd one after it; moves that would leave
     * that range keep the slot unchanged.
     */
    public final boolean handleKey(int key) {
        BattleTeamPanel panel;
        if ((panel = this.monsterPanel) != null) {
            int handled;
            if (KeyBindings.matches(key, KeyBindings.NEXT)) {
                int slot;
                if ((slot = panel.selectedSlot + 2) < 4) {
                    panel.selectedSlot = slot;
                }
                FocusManager.requestFocus(panel.slots[panel.selectedSlot]);
                handled = 1;
            } else if (KeyBindings.matches(key, KeyBindings.PREVIOUS)) {
                int slot;
                if ((slot = panel.selectedSlot) > 1) {
                    panel.selectedSlot = slot - 2;
                }
                FocusManager.requestFocus(panel.slots[panel.selectedSlot]);
                handled = 1;
            } else if (KeyBindings.matches(key, KeyBindings.keyUp)) {
                int slot;
                if ((slot = panel.selectedSlot) > 0 && slot % 2 == 1) {
                    panel.selectedSlot = slot - 1;
                }
                FocusManager.requestFocus(panel.slots[panel.selectedSlot]);
                handled = 1;
            } else if (KeyBindings.matches(key, KeyBindings.keyDown)) {
                int slot;
                if ((slot = panel.selectedSlot) < 4 && slot % 2 == 0) {
                    panel.selectedSlot = slot + 1;
                }
                FocusManager.requestFocus(panel.slots[panel.selectedSlot]);
                handled = 1;
            } else if (KeyBindings.matches(key, KeyBindings.keyA)) {
                ListenerArrays.runAll(panel.slots[panel.selectedSlot].model.updateListeners);
                handled = 1;
            } else if (KeyBindings.matches(key, KeyBindings.keyB)) {
                // selectedSlot is set to -1 before the action button's listeners run, so they see
                // no slot selected.
                panel.selectedSlot = -1;
                ListenerArrays.runAll(panel.actionButton.model.updateListeners);
                handled = 1;
            } else {
                // Keys the team panel does not use fall through to the move-list handling below.
                handled = 0;
            }
            if (handled != 0) {
                return true;
            }
        }

        if (KeyBindings.matches(key, KeyBindings.NEXT)) {
            int next;
            // Stops at the last button; with an empty list the index stays -1 and nothing is
            // focused, but the key still counts as handled.
            if ((next = this.selectedIndex + 1) < this.moveButtons.length) {
                this.selectedIndex = next;
            }
            int index;
            if ((index = this.selectedIndex) >= 0 && index < this.moveButtons.length) {
                FocusManager.requestFocus(this.moveButtons[index]);
                // Selecting by key also runs the button's update listeners and scrolls it into
                // view.
                ListenerArrays.runAll(this.moveButtons[this.selectedIndex].model.updateListeners);
                this.moveList.scrollToActor(this.moveButtons[this.selectedIndex]);
            }
            return true;
        }

        if (KeyBindings.matches(key, KeyBindings.PREVIOUS)) {
            int index;
            // PREVIOUS stops at 0 and does nothing while no move is selected.
            if ((index = this.selectedIndex) > 0) {
                this.selectedIndex = index - 1;
            }
            if ((index = this.selectedIndex) >= 0 && index < this.moveButtons.length) {
                FocusManager.requestFocus(this.moveButtons[index]);
                ListenerArrays.runAll(this.moveButtons[this.selectedIndex].model.updateListeners);
                this.moveList.scrollToActor(this.moveButtons[this.selectedIndex]);
            }
            return true;
        }

        if (KeyBindings.matches(key, KeyBindings.keyA)) {
            int index;
            if ((index = this.selectedIndex) >= 0 && index < this.moves.length) {
                TutorMoveKey move = this.moves[index];
                (this.monsterPanel = new BattleTeamPanel(this.itemSlot, this.moves[this.selectedIndex].layer, new DeferredSendTask(this, move))).setStyleName("monster-panel");
                this.addActorAt(this.monsterPanel, this.getInsertIndex());
            }
            return true;
        }

        if (KeyBindings.matches(key, KeyBindings.keyB)) {
            HudManager hud = this.game;
            MoveTutorPanel window;
            // The window is removed through the HUD's gameWindow field, which is then cleared,
            // before the bulk message is sent.
            if ((window = hud.gameWindow) != null) {
                hud.removeComponent(window);
                hud.gameWindow = null;
            }
            Game2.session.sendBulk(this.tutorType, (byte) -1, (byte) -1);
            return true;
        }

        return false;
    }

}
