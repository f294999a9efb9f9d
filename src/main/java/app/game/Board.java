package app.game;

import java.util.ArrayList;

/**
 * The battle's HUD and the controller that runs it. Each frame (update) it takes the events the
 * packets queued on the BattleState and performs them; an event runs its ops on the board
 * (applyEffect) and queues steps. The steps run one at a time in the order queued: the first is
 * touched and run (dispose), then holds the queue until it reports done (isActive) or expires.
 * Battle text goes to the log (message). The unit panels show each slot's unit.
 */
public class Board extends Widget {
    public static final Logger2 LOG = LoggerFactory.getLogger(Board.class);

    public final BattleState battle;
    /** The battle again, under the names the ops read its texts, slots and units by. */
    public final BattleState battleState, texts, textTable, phrasing, messageTable, messageIds, textSource, textResolver, textIds,
            phrases, messageResolver, textPicker, textBuilder, textContext, messageSelector, messageSource, labels, messages, variants,
            text, rules, slots, slotCosts, stats, roster, grid, turnInfo, dungeonConfig, log, helper, links, random, rng, registry,
            unitStyles, weatherState, messageLog;
    /** The steps waiting to run, under every name the ops queue them by. */
    public final ArrayList<ExpiringResource> actions = new ArrayList<>();
    public final ArrayList<ExpiringResource> pending = this.actions, pendingActions = this.actions, effects = this.actions,
            tasks = this.actions, actionQueue = this.actions, pendingTasks = this.actions, pendingStates = this.actions,
            entries = this.actions, chains = this.actions, listeners = this.actions;
    public ExpiringResource current;
    /** The battle log. */
    public final ArrayList<String> lines = new ArrayList<>();
    public final ArrayList<AbstractDataEntry> rewards = new ArrayList<>();
    public final UnitInfoPanel[][] infoPanels;
    public final ObjectList<Widget> stack = new ObjectList<>();
    public final ArrayList<Object> selection = new ArrayList<>();
    public final Board status = this, settings = this;

    public final Panel root = new Panel();
    public final Widget mainPanel = new Widget();
    public final Widget sidePanel = new Widget();
    public final Widget foreground = new Widget();
    /** Leaves the battle (GameSession2.disconnect): a run while it goes on, the way back once it is over. */
    public final Button returnButton = new Button();
    public WidgetBase actionButton = new WidgetBase("", "");
    public final Widget indicator = new Widget();
    public final Widget rotationPanel = new Widget();
    public final Widget panelB = new Widget(), panelC = new Widget(), panelD = new Widget(), panelE = new Widget(), panelF = new Widget();
    /** The other panels that take the main panel's place. */
    public final Widget infoPanel = new Widget(), detailPanel = new Widget(), overlayPanel = new Widget();
    public final TextLabel2 messageLabel = new TextLabel2();
    /** The last lines of the battle log. */
    public final TextLabel2 logLabel = new TextLabel2();
    /** The seconds left on the player's turn timer (BattleState.pendingSlots) while the choices are shown. */
    public final TextLabel2 timerLabel = new TextLabel2();
    /** The acting unit's moves, one button a move slot (the board's buttons). */
    public WidgetBase[] moveButtons = new WidgetBase[0];
    /** The party to switch to (the detail panel), one button a party slot, and the way back from it. */
    public HealthBarWidget[] partyButtons = new HealthBarWidget[0];
    public final Button partyBack = new Button();
    public Widget[] buttons = new Widget[0];
    public Widget[] menuButtons = new Widget[0];
    public Widget defaultScene = this.mainPanel;
    public Widget initialState = this.mainPanel;
    public Widget scene;
    public BattlePanel battlePanel;
    public FullscreenContainer overlay;
    public FullscreenContainer finalView;
    public SizedButton tooltipButton;
    public JudgeWindow judgeWindow;
    public BattleItemPanel2 itemPanel;
    public GridPos gridPos;
    public GridPos lastPos;
    public GridPos pos;
    public byte mode;
    public int selected;
    public int selectedIndex;
    public int lastId;
    public boolean ready;
    public boolean finished;
    public boolean paused;
    public boolean active;
    public boolean dirty;
    public boolean changed;
    public boolean waiting;
    public String statusText = "";

    public Board(Console console, BattleState battle) {
        this.battle = this.battleState = this.texts = this.textTable = this.phrasing = this.messageTable = this.messageIds = battle;
        this.textSource = this.textResolver = this.textIds = this.phrases = this.messageResolver = this.textPicker = battle;
        this.textBuilder = this.textContext = this.messageSelector = this.messageSource = this.labels = this.messages = battle;
        this.variants = this.text = this.rules = this.slots = this.slotCosts = this.stats = this.roster = this.grid = battle;
        this.turnInfo = this.dungeonConfig = this.log = this.helper = this.links = this.random = this.rng = battle;
        this.registry = this.unitStyles = this.weatherState = this.messageLog = battle;
        this.infoPanels = new UnitInfoPanel[battle.getSideCount()][];
        for (byte side = 0; side < this.infoPanels.length; ++side) {
            this.infoPanels[side] = new UnitInfoPanel[battle.getSlotCountOf(side)];
            for (byte slot = 0; slot < this.infoPanels[side].length; ++slot) {
                this.infoPanels[side][slot] = new UnitInfoPanel(side, slot, this, battle);
            }
        }
        // The log under the choices, which lie over the whole board.
        this.addWidget(this.logLabel);
        this.addWidget(this.messageLabel);
        this.addWidget(this.timerLabel);
        this.addWidget(this.root);
        this.addWidget(this.foreground);
        // The choices show on the player's turn.
        this.root.setVisible(false);
        this.returnButton.setText(Strings2.get(53));
        this.returnButton.setOnClick(() -> Game2.session.disconnect());
        this.createControls();
        console.addWidget(this);
    }

    /** The lines of the log the board shows. */
    public static final int LOG_LINES = 7;

    /**
     * Makes the board's controls; runs in the constructor, before a subclass's own fields are set.
     * The main panel offers the acting unit's four moves (buttons), the bag, the switch and the
     * leave button (menuButtons); the detail panel offers the party to switch to and a way back.
     */
    public void createControls() {
        this.buttons = this.moveButtons = new WidgetBase[4];
        for (byte slot = 0; slot < this.moveButtons.length; ++slot) {
            WidgetBase button = new WidgetBase("", "");
            button.setStyle("battle-move-button-left");
            final byte move = slot;
            button.setOnClick(() -> this.chooseMove(move));
            this.moveButtons[slot] = button;
            this.mainPanel.addChild(button);
        }
        // Forced choice: the bag's and the switch's texts, 1410 and 1412 (the tree gives their buttons none).
        Button bag = new Button(Strings2.get(1410));
        bag.setStyle("battle-button-return");
        bag.setOnClick(this::openBag);
        Button party = new Button(Strings2.get(1412));
        party.setStyle("battle-button-return");
        party.setOnClick(() -> this.switchTo(this.detailPanel, 3));
        this.returnButton.setStyle("battle-button-return");
        this.menuButtons = new Widget[] {bag, party, this.returnButton};
        this.mainPanel.addChild(bag);
        this.mainPanel.addChild(party);
        this.mainPanel.addChild(this.returnButton);
        this.partyButtons = new HealthBarWidget[6];
        for (short slot = 0; slot < this.partyButtons.length; ++slot) {
            this.partyButtons[slot] = new HealthBarWidget("", 209, 52);
            this.partyButtons[slot].setStyle("/battle-button-ui");
            final short member = slot;
            this.partyButtons[slot].setOnClick(() -> this.chooseSwitch(member));
            this.detailPanel.addChild(this.partyButtons[slot]);
        }
        this.partyBack.setText(Strings2.get(53));
        this.partyBack.setStyle("battle-button-return");
        this.partyBack.setOnClick(() -> this.switchTo(this.mainPanel, 3));
        this.detailPanel.addChild(this.partyBack);
        this.mainPanel.setStyle("battle-panel-dark");
        this.detailPanel.setStyle("battle-panel-dark");
    }

    /** The acting unit: the player's unit in the board's position (the first slot when none is set). */
    public final Context4 actingUnit() {
        if (this.pos == null) {
            this.pos = GridPos.of(this.battle.getPlayerSide(), (byte) 0);
        }
        return this.battle.getSlot(this.pos.row, this.pos.col);
    }

    /** The first unit of the other side still standing: the target of a move. */
    public final Context4 firstFoe() {
        byte side = this.battle.getOpponentSide();
        for (byte slot = 0; slot < this.battle.getSlotCountOf(side); ++slot) {
            Context4 unit = this.battle.getSlot(side, slot);
            if (unit != null && unit.isAlive()) {
                return unit;
            }
        }
        return this.battle.getSlot(side, (byte) 0);
    }

    /** Shows the acting unit's moves on the move buttons; an empty slot's button is off. */
    public void fillMoves() {
        Context4 unit = this.actingUnit();
        short[] moves = unit == null ? new short[0] : unit.getMoveIds();
        for (int slot = 0; slot < this.moveButtons.length; ++slot) {
            WidgetBase button = this.moveButtons[slot];
            UnitData move = slot < moves.length && moves[slot] != 0 ? ItemDefinitions.getInstance().getDefinition(moves[slot]) : null;
            button.setEnabled(move != null);
            button.setText(move == null ? "-" : move.getDisplayName());
            button.setInfoText(move == null ? "" : BattleText.describe(move));
        }
        SlotTable party = Game2.session == null ? null : Game2.session.getChannel(BattleMode.PARTY);
        for (short slot = 0; slot < this.partyButtons.length; ++slot) {
            GameState member = party == null ? null : party.getSlot(slot);
            this.partyButtons[slot].setPlayer(member);
            this.partyButtons[slot].setEnabled(member != null && (unit == null || member.id != unit.getBattleTurn()));
        }
    }

    /** Ends the player's choice: the prompt hides, which lets the your-turn step finish. */
    public final void endChoice() {
        this.root.setVisible(false);
        this.ready = false;
    }

    /** Sends the move in the slot of the acting unit on the first foe standing (MoveEffectPacket 50). */
    public final void chooseMove(byte slot) {
        Context4 foe = this.firstFoe();
        // Forced choice: the power is the move's slot, the flags the target's position packed as the user's is.
        byte target = foe == null ? 0 : (byte) (foe.positionIndex & 15 | foe.slotIndex << 4);
        this.endChoice();
        Game2.session.outbox.send(new MoveEffectPacket(this.pos, (short) slot, target));
    }

    /** Sends the switch to the party slot (MoveEffectPacket 50). */
    public final void chooseSwitch(short slot) {
        this.endChoice();
        Game2.session.outbox.send(new MoveEffectPacket(this.pos, MoveCategory.SWITCH, slot));
    }

    /** Opens the battle bag above the choices on its last pocket, or closes it; an item chosen there goes out from update. */
    public final void openBag() {
        if (this.itemPanel != null) {
            this.removeChild(this.itemPanel);
            this.itemPanel = null;
        } else {
            this.itemPanel = new BattleItemPanel2(this);
            this.addWidget(this.itemPanel);
            this.itemPanel.setActive(true);
        }
        this.relayout();
    }

    /** Gives or takes the player's input on the choices, and the back button's. */
    public void updateFlags(boolean interactive, boolean back) {
        this.setInteractive(interactive);
        this.setBackEnabled(back);
    }

    public final void setBackEnabled(boolean enabled) {
        this.returnButton.setEnabled(enabled);
    }

    /** Runs the op for a user and a target on this board. */
    public final void applyEffect(Context4 user, Context4 target, Tile op, boolean first, boolean second, short value, boolean third,
            Combatant combatant) {
        op.spawnEntity(user, target, first, second, value, third, this, combatant);
    }

    /** Performs the queued events, then advances the step queue; called once a frame. */
    public final void update() {
        this.sendEvents();
        this.runTimer();
        if (this.paused || this.finished) {
            return;
        }
        ArrayList<Action> events = this.battle.pendingEvents;
        while (this.actions.isEmpty() && this.current == null) {
            Action event;
            synchronized (events) {
                if (events.isEmpty()) {
                    break;
                }
                event = events.remove(0);
            }
            this.battle.history.add(event);
            event.perform(this);
        }
        while (true) {
            ExpiringResource step = this.current;
            if (step == null) {
                if (this.actions.isEmpty()) {
                    return;
                }
                step = this.actions.remove(0);
                this.current = step;
                step.touch();
                step.dispose();
                // A step that clears the board (clearState) still holds the queue itself.
                this.current = step;
            }
            if (!step.isActive() && !step.isExpired()) {
                return;
            }
            this.current = null;
        }
    }

    /**
     * Shows the player's side's turn timer while its choice is open; once it has run out, the choice
     * is made for the player: the acting unit's first move, as the first move button sends it.
     */
    public final void runTimer() {
        TimedCounter timer = this.battle.pendingSlots == null ? null : this.battle.pendingSlots[this.battle.getPlayerSide()];
        boolean choosing = timer != null && timer.running && this.root.isVisible() && !this.battle.ended;
        this.timerLabel.setText(choosing ? Integer.toString(timer.getRemaining()) : "");
        if (choosing && timer.isExpired()) {
            // Forced choice: the move a run-out timer sends is the first (a contest's appeal sends it too).
            this.chooseMove((byte) 0);
        }
    }

    /** Sends the item uses the bag handed the battle (MoveEffectPacket 50), which ends the choice. */
    public final void sendEvents() {
        ArrayList<ItemEvent> events = this.battle.events;
        while (!events.isEmpty()) {
            ItemEvent event = events.remove(0);
            if (this.itemPanel != null) {
                this.removeChild(this.itemPanel);
                this.itemPanel = null;
            }
            this.endChoice();
            Game2.session.outbox.send(new MoveEffectPacket(event.pos, event.item, event.slotIndex, event.targetId));
        }
        if (this.battle.ended && !this.root.isVisible() && !this.isAnimating() && this.battle.pendingEvents.isEmpty()) {
            this.switchTo(this.mainPanel, 3);
            for (Widget button : this.buttons) {
                button.setEnabled(false);
            }
            for (Widget button : this.menuButtons) {
                button.setEnabled(false);
            }
            // The way back, where the board's own controls have not placed it (a contest's).
            if (this.returnButton.parent == null) {
                this.root.addChild(this.returnButton);
            }
            this.returnButton.setEnabled(true);
            this.root.setVisible(true);
        }
    }

    public final boolean isAnimating() {
        return this.current != null || !this.actions.isEmpty();
    }

    public final boolean isReady() {
        return !this.isAnimating();
    }

    public final boolean isActive() {
        return this.isAnimating();
    }

    public boolean isFinished() {
        return this.finished;
    }

    public final void addAction(ExpiringResource step) {
        this.actions.add(step);
    }

    /** Queues an animation step made of a script alone. */
    public final void addAction(Effect effect) {
        this.addEffect(effect);
    }

    public final void addEvent(ExpiringResource step) { this.addAction(step); }
    public final void setHandler(ExpiringResource step) { this.addAction(step); }
    public final void addTracker(ExpiringResource step) { this.addAction(step); }
    public final void addMarker(ExpiringResource step) { this.addAction(step); }
    public final void enqueue(ExpiringResource step) { this.addAction(step); }

    /** Queues an animation to play before the steps after it. */
    public final void addEffect(Effect effect) {
        this.actions.add(new ModeSwitchAction(effect));
    }

    public final void pushScene(Effect effect) {
        this.addEffect(effect);
    }

    public final void openPanel(Effect effect) {
        this.addEffect(effect);
    }

    /** Adds a line to the battle log and shows it. */
    public final void message(String text) {
        this.messageLabel.setText(text);
        // An empty text clears the shown line and adds nothing to the log.
        if (text.isEmpty()) {
            return;
        }
        this.lines.add(text);
        this.logLabel.setText(String.join("\n", this.lines.subList(Math.max(0, this.lines.size() - LOG_LINES), this.lines.size())));
    }

    public final void showMessage(String text) { this.message(text); }
    public final void log(String text) { this.message(text); }
    public final void addMessage(String text) { this.message(text); }
    public final void sendMessage(String text) { this.message(text); }
    public final void postMessage(String text) { this.message(text); }
    public final void post(String text) { this.message(text); }
    public final void postNotice(String text) { this.message(text); }
    public final void writeMessage(String text) { this.message(text); }
    public final void showText(String text) { this.message(text); }
    public final void postText(String text) { this.message(text); }
    public final void sendText(String text) { this.message(text); }
    public final void send(String text) { this.message(text); }
    public final void addText(String text) { this.message(text); }
    public final void show(String text) { this.message(text); }
    public final void clearMessages(String text) { this.message(text); }

    /** A line with a second part (a title or detail) after it. */
    public final void message(String text, String detail) {
        this.message(detail == null || detail.isEmpty() ? text : text + " " + detail);
    }

    public final void showMessage(String text, String detail) { this.message(text, detail); }
    public final void addMessage(String text, String detail) { this.message(text, detail); }
    public final void postMessage(String text, String detail) { this.message(text, detail); }
    public final void postNotice(String text, String detail) { this.message(text, detail); }
    public final void addTitledMessage(String text, String detail) { this.message(text, detail); }
    public final void addNotice(String text, String detail) { this.message(text, detail); }
    public final void showNotice(String text, String detail) { this.message(text, detail); }
    public final void showDialog(String text, String detail) { this.message(text, detail); }
    public final void showPrompt(String text, String detail) { this.message(text, detail); }
    public final void showMessage(String text, String detail, Runnable then) { this.queueMessage(text, detail, then); }

    public final void announce(String text, String detail, Runnable then) { this.queueMessage(text, detail, then); }
    public final void showError(String text, String detail, Runnable then) { this.queueMessage(text, detail, then); }
    public final void addDetailedMessage(String text, String detail, Runnable then) { this.queueMessage(text, detail, then); }

    /** A line, then the action (if any) once it is shown. */
    public final void queueMessage(String text, String detail, Runnable then) {
        this.message(text, detail);
        if (then != null) {
            then.run();
        }
    }

    /** A line for one side of the battle. */
    public final void addSideMessage(String text, byte side) {
        this.message(side == this.battle.getPlayerSide() ? text : "  " + text);
    }

    public final void postSideMessage(String text, byte side) { this.addSideMessage(text, side); }
    public final void showLine(String text, byte side) { this.addSideMessage(text, side); }
    public final void addLine(String text, byte side) { this.addSideMessage(text, side); }

    public final void setStatus(String text) {
        this.statusText = text;
    }

    public final void setStatus(String text, String detail) {
        this.setStatus(detail == null || detail.isEmpty() ? text : text + " " + detail);
    }

    /** The panel showing the unit. */
    public final UnitInfoPanel panelFor(Context4 unit) {
        for (UnitInfoPanel[] side : this.infoPanels) {
            for (UnitInfoPanel panel : side) {
                if (panel.target == unit) {
                    return panel;
                }
            }
        }
        return unit != null && unit.slotIndex < this.infoPanels.length && unit.positionIndex < this.infoPanels[unit.slotIndex].length
                ? this.infoPanels[unit.slotIndex][unit.positionIndex] : null;
    }

    public final UnitInfoPanel viewOf(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel view(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel getView(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel findInfoPanel(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel createHandle(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel createBinding(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel chainFor(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel getTable(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel find(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel locate(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel spriteOf(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel stateOf(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel snapshotOf(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel lookupState(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel forSprite(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel slotOf(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel getSlotFor(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel getSlotIndex(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel findSlot(Context4 unit) { return this.panelFor(unit); }
    public final UnitInfoPanel findPanel(Context4 unit) { return this.panelFor(unit); }

    /** Shows each panel's unit again. */
    public void fillRows(boolean animate) {
        for (byte side = 0; side < this.infoPanels.length; ++side) {
            for (byte slot = 0; slot < this.infoPanels[side].length; ++slot) {
                Context4 unit = this.battle.getSlot(side, slot);
                if (unit != null) {
                    this.infoPanels[side][slot].setTarget(unit, animate, unit.prevHp);
                }
            }
        }
        this.dirty = false;
    }

    public final void refreshPanels(boolean animate) { this.fillRows(animate); }
    public final void refresh(boolean animate) { this.fillRows(animate); }
    public final void refresh() { this.fillRows(false); }
    public final void redraw() { this.fillRows(false); }

    public final void refreshSlot(SlotHandle handle) {
        this.dirty = true;
    }

    public final void refreshUnit(SlotHandle handle) {
        this.refreshSlot(handle);
    }

    public final void removeSlot(SlotHandle handle) {
        this.refreshSlot(handle);
    }

    public final void unregister(SlotHandle handle) {
        this.refreshSlot(handle);
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** Takes or gives back the player's input on the panel of choices in place. */
    public final void setInteractive(boolean interactive) {
        if (this.battlePanel != null) {
            this.battlePanel.setEnabled(interactive);
        }
    }

    public final void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    /** Shows the widget as the board's scene, in front; the main panel shows the acting unit's moves. */
    public final void switchTo(Widget scene, int layer) {
        if (this.scene != null) {
            this.root.removeChild(this.scene);
        }
        this.scene = scene;
        if (scene != null) {
            this.root.addChild(scene, Math.min(layer, this.root.getChildCount()));
            this.root.setVisible(true);
        }
        if (scene == this.mainPanel) {
            this.fillMoves();
        }
        this.relayout();
    }

    /**
     * The board fills the screen, but takes the pointer only over one of its parts: a click where
     * it shows nothing reaches the HUD below it (the chat input, which takes the focus).
     */
    @Override
    public boolean consumesTouch(InputEvent event) {
        Widget part = this.findWidget(event.x, event.y);
        return super.consumesTouch(event) && part != this && part != this.root;
    }

    /**
     * The log at the bottom left, the choices at the bottom right: the moves two by two, the bag,
     * the switch and the leave button beside them, or the party two by three and the way back.
     */
    @Override
    public void layoutChildren() {
        // Laid out once the console gives it its size.
        int width = Math.max(this.getWidth(), 640);
        int height = Math.max(this.getHeight(), 360);
        for (UnitInfoPanel[] side : this.infoPanels) {
            for (UnitInfoPanel panel : side) {
                panel.floatGoodToSelf(panel.lastX, panel.lastY, panel.lastWidth, panel.lastHeight, true);
            }
        }
        this.logLabel.setPosition(20, height / 2 - 60);
        this.logLabel.setSize(width / 2 - 40, 150);
        this.messageLabel.setPosition(20, height / 2 - 90);
        this.messageLabel.setSize(width / 2 - 40, 24);
        this.timerLabel.setPosition(width / 2, height - 204);
        this.timerLabel.setSize(60, 24);
        if (this.tooltipButton != null) {
            // The battle's info button (BattleScreen.showTooltip), placed before the board had its size.
            int[] at = this.anchor();
            this.tooltipButton.setPosition(at[0], at[1]);
            this.tooltipButton.adjustSize();
        }
        this.root.setPosition(0, 0);
        this.root.setSize(width, height);
        for (Widget panel : new Widget[] {this.mainPanel, this.detailPanel}) {
            panel.setPosition(width / 2, height - 180);
            panel.setSize(width / 2 - 20, 170);
        }
        int x = this.mainPanel.getX() + 10;
        int y = this.mainPanel.getY() + 10;
        for (int i = 0; i < this.buttons.length; ++i) {
            this.buttons[i].setSize(190, 44);
            this.buttons[i].setPosition(x + i % 2 * 200, y + i / 2 * 54);
        }
        for (int i = 0; i < this.menuButtons.length; ++i) {
            this.menuButtons[i].setSize(180, 40);
            this.menuButtons[i].setPosition(x + 410, y + i * 50);
        }
        int px = this.detailPanel.getX() + 10;
        int py = this.detailPanel.getY() + 10;
        for (int i = 0; i < this.partyButtons.length; ++i) {
            this.partyButtons[i].setSize(190, 52);
            this.partyButtons[i].setPosition(px + i % 2 * 200, py + i / 2 * 50);
        }
        this.partyBack.setSize(180, 40);
        this.partyBack.setPosition(px + 410, py + 100);
        if (this.itemPanel != null) {
            this.itemPanel.setSize(width / 2 - 20, height / 2);
            this.itemPanel.setPosition(width / 2, height / 2 - 190);
        }
    }

    public final void setState(Widget scene, int layer) {
        this.switchTo(scene, layer);
    }

    /** Shows the scene under the one on top of the stack again. */
    public final void restoreScene() {
        this.switchTo(this.stack.isEmpty() ? this.defaultScene : this.stack.peek(), 3);
    }

    public final void applyRequest(Object request) {
        this.waiting = request != null;
    }

    /** Puts the buttons on the main panel, then lays them out as layoutButtons does. */
    public final void setButtons(Widget[] buttons, int count) {
        for (Widget button : buttons) {
            if (button.parent == null) {
                this.mainPanel.addChild(button);
            }
        }
        this.layoutButtons(buttons, count);
    }

    /** Lays out the first count buttons in a row on the main panel and hides the rest. */
    public final void layoutButtons(Widget[] buttons, int count) {
        int x = this.mainPanel.getInnerX();
        for (int i = 0; i < buttons.length; ++i) {
            buttons[i].setVisible(i < count);
            if (i < count) {
                buttons[i].setPosition(x, this.mainPanel.getInnerY());
                x += buttons[i].getWidth();
            }
        }
    }

    /** Puts the widget at a position on the board. */
    public final void place(Widget widget, int[] position) {
        this.addWidget(widget);
        widget.setPosition(position[0], position[1]);
    }

    public final int[] anchor() {
        return new int[] {this.getInnerRight() - 16, this.getInnerY()};
    }

    public final int[] bounds() {
        return new int[] {this.getInnerX(), this.getInnerY(), this.getInnerWidth(), this.getInnerHeight()};
    }

    public final void attach(Widget widget, int[] bounds) {
        this.addWidget(widget);
        widget.setPosition(bounds[0], bounds[1]);
        widget.setSize(bounds[2], bounds[3]);
    }

    public final void set(Widget widget, int layer) {
        this.addChild(widget, layer);
    }

    public final void addComponent(Widget widget, int layer) {
        this.addChild(widget, layer);
    }

    public final int nextId() {
        return ++this.lastId;
    }

    public final int getLayer() {
        return this.getChildCount();
    }

    public final int getLayerId() {
        return this.getChildCount();
    }

    public final boolean canOpenPanel() {
        return !this.isAnimating() && this.overlay == null;
    }

    /** The panel of a slot, whose bar tweens move. */
    public final UnitInfoPanel getTweenValue(byte side, byte slot) {
        return this.infoPanels[side][slot];
    }

    public final void removePanel(BattlePanel panel) {
        this.removeChild(panel);
    }

    public final void removeOverlay(FullscreenContainer overlay) {
        this.removeChild(overlay);
    }

    public final void removeWidget(Widget widget) {
        this.removeChild(widget);
    }

    public final void clearOverlay() {
        if (this.overlay != null) {
            this.removeChild(this.overlay);
            this.overlay = null;
        }
    }

    public final void closeOverlay() {
        this.clearOverlay();
    }

    /** Drops every queued step and the current one. */
    public final void clearState() {
        this.actions.clear();
        this.current = null;
        this.selection.clear();
    }

    public final void reset() {
        this.gridPos = null;
        this.selected = -1;
        this.selectedIndex = -1;
    }

    public final void prepare() {
        this.clearOverlay();
    }

    public final void prepareLayout() {
        this.clearOverlay();
    }

    /** Keeps a reward the player won, for the result screen. */
    public final void giveItem(AbstractDataEntry item) {
        this.rewards.add(item);
    }

    /** A reward entry of the result: kept like an item. */
    public final boolean applyAttribute(AbstractDataEntry entry) {
        this.giveItem(entry);
        return true;
    }

    /** Hands an item use to the battle. */
    public final void dispatch(ItemEvent event) {
        this.battle.events.add(event);
    }
}
