package app.game;

import f.CustomizeWidget;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's desktop: the one root widget under the GUI that holds the current screen (login,
 * queue, character selection or the HUD) and the dialogs shown above it. Messages for the player
 * go to its console log.
 */
public class Console extends Widget {
    /** The desktop of the running client. */
    public static Console instance;
    public static final Logger2 logger = LoggerFactory.getLogger(Console.class);
    /** Lines kept in the console log. */
    public static final int MAX_LINES = 200;

    /** The console log: colour (-1 = default) and text of the latest lines. */
    public final ArrayList<String> lines = new ArrayList<>();
    public final ArrayList<Integer> lineColors = new ArrayList<>();
    /** Dialogs shown through showDialog, the latest last. */
    public static final ArrayList<Widget> dialogs = new ArrayList<>();
    /** Windows that registered themselves with the desktop while they are open. */
    public final CopyOnWriteStack<Widget> registry = new CopyOnWriteStack<>(true, 8, Widget.class);

    /** The desktop, as the owner of the tooltips that widgets show through it. */
    public static Console tooltips;
    /** Set while the client waits for the server (a screen change); isBusy reports it. */
    public boolean busy;
    /** The tooltip widget shown through showTooltip, or null. */
    public Widget tooltipWidget;

    /** The desktop, as the maker of context menus (menus.create) and as the window stack. */
    public static Console menus, windows;

    /** The developer console (ConsoleLog), on top of the desktop and shown as the setting says. */
    public final ConsoleLog consoleWindow = ConsoleLog.INSTANCE;
    /** The frame rate at the top right, shown as the setting (KeyBindings.showFps) says. */
    public final FpsCounter fpsCounter = new FpsCounter();

    public Console() {
        instance = tooltips = menus = windows = this;
        if (this.consoleWindow.parent != null) {
            this.consoleWindow.parent.removeChild(this.consoleWindow);
        }
        this.addChild(this.consoleWindow);
        this.consoleWindow.setVisible(KeyBindings.debugConsole);
        this.fpsCounter.setVisible(KeyBindings.showFps);
        this.fpsCounter.anchor(Alignment2.TOPRIGHT, 0, 0);
        this.addChild(this.fpsCounter);
        // In debug mode (client.debug) the debug overlay (Game2.debugOverlay) is made on the desktop.
        if (AppPaths.debugMode) {
            DebugOverlay overlay = new DebugOverlay();
            overlay.setTouchable(false);
            this.addChild(overlay);
        }
    }

    /** What is added after the developer console goes below it, so the console (and the frame rate) stay on top. */
    @Override
    public void insertChild(Widget child, int index) {
        if (child != this.consoleWindow && child != this.fpsCounter && this.consoleWindow.parent == this && index == this.getChildCount()) {
            index = this.indexOf(this.consoleWindow);
        }
        super.insertChild(child, index);
    }

    @Override
    public String getTypeName() {
        return "console";
    }

    /** Adds a line to the console log; the player sees it at the top of the desktop for a while. */
    public void log(int color, String text) {
        if (this.lines.size() == MAX_LINES) {
            this.lines.remove(0);
            this.lineColors.remove(0);
        }
        this.lines.add(text);
        this.lineColors.add(color);
        this.showLine(text);
    }

    /** The latest line of the log while it shows, and the timer that takes it down. */
    public final TextLabel2 statusLine = new TextLabel2();
    private TimerEntry statusTimer;

    private void showLine(String text) {
        this.statusLine.setTheme("console-status");
        this.statusLine.setText(text);
        if (this.statusLine.parent != null) {
            this.statusLine.parent.removeChild(this.statusLine);
        }
        this.addChild(this.statusLine);
        this.statusLine.adjustSize();
        this.statusLine.setPosition(this.getInnerX() + (this.getInnerWidth() - this.statusLine.width) / 2, this.getInnerY() + 16);
        if (this.canvas != null) {
            if (this.statusTimer == null) {
                this.statusTimer = new TimerEntry(this.canvas);
                this.statusTimer.callback = () -> this.removeChild(this.statusLine);
            }
            // Forced choice: the tree doesn't say how long a line shows; 5 seconds.
            this.statusTimer.state = 5000;
            if (!this.canvas.timers.contains(this.statusTimer) && !this.canvas.pendingTimers.contains(this.statusTimer)) {
                this.canvas.pendingTimers.add(this.statusTimer);
            }
        }
    }

    public final void print(int color, String text) {
        this.log(color, text);
    }

    public final void write(int color, String text) {
        this.log(color, text);
    }

    public final void show(int color, String text) {
        this.log(color, text);
    }

    public final void showMessage(int color, String text) {
        this.log(color, text);
    }

    public final void showMessage(String text) {
        this.log(-1, text);
    }

    public final void writeLine(int color, String text) {
        this.log(color, text);
    }

    public final void showStatus(int color, String text) {
        this.log(color, text);
    }

    public final void showToast(int color, String text) {
        this.log(color, text);
    }

    /** Empties the console log. */
    public final void clear() {
        this.lines.clear();
        this.lineColors.clear();
    }

    /** Remembers an open window (see AutoRegistered). */
    public final void register(Widget window) {
        if (!this.registry.contains(window, true)) {
            this.registry.add(window);
        }
    }

    public final void unregister(Widget window) {
        this.registry.remove(window, true);
    }

    /** Takes the tooltip down. */
    public final void hideTooltip() {
        if (this.canvas != null) {
            this.canvas.tooltipOwner = null;
        }
        if (this.tooltipWidget != null) {
            this.removeChild(this.tooltipWidget);
            this.tooltipWidget = null;
        }
    }

    public final void hide() {
        this.hideTooltip();
    }

    public final void hideHints() {
        this.hideTooltip();
    }

    public final void flush() {
        this.hideTooltip();
    }

    /**
     * Shows a tooltip beside a widget (for a selection made with keys or a gamepad): the content
     * itself when it is a widget, else its text. The side says where: BOTTOM puts it below the
     * widget, centred; LEFT to its left; and so on. It stays inside the desktop.
     */
    public final void showTooltip(Widget owner, Object content, Alignment2 side) {
        this.hideTooltip();
        if (content == null) {
            return;
        }
        Widget tip;
        if (content instanceof Widget) {
            tip = (Widget) content;
        } else {
            TextWidget text = new TextWidget();
            text.setTheme("tooltip");
            text.setText(String.valueOf(content));
            tip = text;
        }
        this.tooltipWidget = tip;
        this.addChild(tip);
        tip.adjustSize();
        int x = owner.getX() + (owner.width - tip.width) / 2;
        int y = owner.getY() + (owner.height - tip.height) / 2;
        if (side.horizontalFactor == 0) {
            x = owner.getX() - tip.width;
        } else if (side.horizontalFactor == 2) {
            x = owner.getRight();
        }
        if (side.verticalFactor == 0) {
            y = owner.getY() - tip.height;
        } else if (side.verticalFactor == 2) {
            y = owner.getBottom();
        }
        tip.setPosition(constrain(x, this.getInnerX(), this.getInnerRight() - tip.width),
                constrain(y, this.getInnerY(), this.getInnerBottom() - tip.height));
    }

    public final void show(Widget owner, Object content, Alignment2 side) {
        this.showTooltip(owner, content, side);
    }

    public final void showHint(Widget owner, Object content, Alignment2 side) {
        this.showTooltip(owner, content, side);
    }

    public final void showMenu(Widget owner, Object content, Alignment2 side) {
        this.showTooltip(owner, content, side);
    }

    /**
     * Whether the keyboard focus inside a window is on a text field: keys are then typed there and
     * not taken as the window's hotkeys.
     */
    public static boolean isFocused(Widget window) {
        Widget w = window;
        while (w.focusChild != null) {
            w = w.focusChild;
        }
        return w != window && w instanceof Widget2;
    }

    public static boolean isOpen(Widget window) {
        return isFocused(window);
    }

    public static boolean isObscured(Widget window) {
        return isFocused(window);
    }

    public static boolean isActiveScreen(Widget window) {
        return isFocused(window);
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        if (this.canvas != null) {
            this.canvas.busy = busy;
        }
    }

    @Override
    public void onAttach(InputEvent2 gui) {
        super.onAttach(gui);
        gui.busy = this.busy;
    }

    public final void setLocked(boolean busy) {
        this.setBusy(busy);
    }

    public final void setLoading(boolean busy) {
        this.setBusy(busy);
    }

    public final boolean isBusy() {
        return this.busy;
    }

    public final boolean isLoggedIn() {
        return this.isBusy();
    }

    public final void setConnected(boolean busy) {
        this.setBusy(busy);
    }

    /** Puts a panel at a layer of the desktop; panelWidth is the layer above the others. */
    public final void addPanel(Widget panel, int layer) {
        this.attach(panel, layer);
    }

    public final int panelWidth() {
        return this.getDepth();
    }

    public final void removePanel(Widget panel) {
        this.removeChild(panel);
    }

    public final void removeListener(Widget panel) {
        this.removePanel(panel);
    }

    public final void detach(Widget panel) {
        this.removePanel(panel);
    }

    /** Puts a window at an index of the desktop's child list (the window stack). */
    public final void insert(Widget window, int index) {
        this.insertChild(window, index);
    }

    public final int size() {
        return this.getChildCount();
    }

    /** Brings a child to the top, where it stays. */
    public final void moveChild(Widget child) {
        this.removeChild(child);
        this.addChild(child);
    }


    /** Shows a dialog above everything else, centred, with the keyboard focus. */
    public void showDialog(Widget dialog) {
        if (dialog.parent != null) {
            dialog.parent.removeChild(dialog);
        }
        dialogs.remove(dialog);
        dialogs.add(dialog);
        this.addChild(dialog);
        dialog.adjustSize();
        dialog.setPosition(this.getInnerX() + (this.getInnerWidth() - dialog.width) / 2, this.getInnerY() + (this.getInnerHeight() - dialog.height) / 2);
        FocusManager.requestFocus(dialog);
    }

    public final void show(Widget dialog) {
        this.showDialog(dialog);
    }

    public final void open(Widget dialog) {
        this.showDialog(dialog);
    }

    public final void openDialog(Widget dialog) {
        this.showDialog(dialog);
    }

    /** The game-menu key (KeyBindings.gameMenu) that no window used opens the escape menu, or closes it while shown. */
    @Override
    public boolean handleEvent(InputEvent event) {
        if (event.type == 9 && KeyBindings.matches(event.keyCode, KeyBindings.gameMenu)) {
            if (this.gameMenu != null && this.gameMenu.parent == this) {
                this.closeWindow(this.gameMenu);
            } else {
                // The menu covers the desktop and centres its buttons on it (GameMenu.layout).
                this.gameMenu = new GameMenu(this);
                this.addChild(this.gameMenu);
            }
            return true;
        }
        // A press where the HUD holds no window is a click in the world: as a click beside a text field does, it takes the focus
        // from the chat input (its frame keeps it), so the world's keys (the hotbar's) reach the desktop; a click on the input gives it back.
        if (event.type == 3 && this.hud != null && this.hud.parent == this && this.hud.childForEvent(event) == null) {
            this.hud.chatFrame.input.releaseFocus();
        }
        // A key that types a character (its name is that character) goes to a text field holding the focus (the chat's or
        // the console's input), as in the windows' hotkeys (isFocused); other keys (F1...) still open their windows.
        if (event.type == 9 && this.hud != null && this.hud.parent == this && !(isFocused(this) && types(event.keyCode)) && this.windowKey(event.keyCode, this.hud)) {
            return true;
        }
        // The hotbar's keys (hotbar1..9) use their slots on the desktop too, where the bar is not the gate that forwards them.
        if (event.type == 9 && this.hud != null && this.hud.parent == this && !(isFocused(this) && types(event.keyCode)) && this.hud.hotbar.handleHotkey(event)) {
            return true;
        }
        return super.handleEvent(event);
    }

    /** Whether the key types a character: libGDX names such a key by that character. */
    static boolean types(int key) {
        String name = key >= 0 && key <= 255 ? com.badlogic.gdx.Input.Keys.toString(key) : null;
        return name != null && name.length() == 1;
    }

    /**
     * The world's window keys (the settings' key tab): each opens or closes its window as the
     * HUD's toolbar and menus do; hideGui hides or shows the HUD.
     */
    final boolean windowKey(int key, HudManager hud) {
        Runnable action = KeyBindings.matches(key, KeyBindings.inventory) ? new BagToggleTask(hud.overlay)
                : KeyBindings.matches(key, KeyBindings.friendsList) ? new FriendsWindowToggleTask(hud)
                // Forced choice: the trainer key opens the player's own avatar editor (the game menu's 2807).
                : KeyBindings.matches(key, KeyBindings.trainer) ? new JoinRunnable(hud)
                : KeyBindings.matches(key, KeyBindings.team) ? new ViewRefreshTask3(hud.overlay)
                : KeyBindings.matches(key, KeyBindings.TOGGLE_INSTANCES) ? new JoRefreshTask(hud)
                : KeyBindings.matches(key, KeyBindings.TOGGLE_WINDOW) ? new DeferredToggleTask(hud)
                : KeyBindings.matches(key, KeyBindings.faq) ? new TaskRunner()
                : KeyBindings.matches(key, KeyBindings.screenshot) ? () -> new ScreenshotCommand().execute(null)
                : KeyBindings.matches(key, KeyBindings.hideGui) ? () -> hud.setVisible(!hud.visible)
                : null;
        if (action != null) {
            action.run();
        }
        return action != null;
    }

    /** Takes a window or dialog off the desktop. */
    public void closeWindow(Widget window) {
        dialogs.remove(window);
        this.removeChild(window);
    }

    public final void close(Widget window) {
        this.closeWindow(window);
    }

    public final void handle(Widget window) {
        this.closeWindow(window);
    }

    /** Closes the popup shown through showMenu (the bag's selected item's tooltip), as hideTooltip. */
    public final void close() {
        this.hideTooltip();
    }

    /** Lays the desktop out again on the next frame. */
    public final void refresh() {
        this.invalidateLayout();
    }

    /**
     * The desktop lays each child out over its whole area unless the child has its own size: a
     * dialog, or a text placed on it (a name label, a chat bubble, a tooltip), which keeps its text's size.
     */
    @Override
    public void layoutChildren() {
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            Widget c = this.getChild(i);
            if (c == this.consoleWindow) {
                // The developer console spans the top third of the desktop, in mini mode its input line.
                c.setPosition(this.getInnerX(), this.getInnerY());
                c.setSize(this.getInnerWidth(), this.consoleWindow.miniMode
                        ? this.consoleWindow.input.getPreferredHeight() + c.getVerticalInsets() : this.getInnerHeight() / 3);
            } else if (c == this.fpsCounter) {
                c.adjustSize();
            } else if (!dialogs.contains(c) && !(c instanceof TextWidget) && !(c instanceof OverlayPanel) && !(c instanceof ConfirmDialog3)) {
                // A screen fills the desktop; a text or a panel over it (a name, a bubble) and the count dialog keep their size.
                this.layoutChild(c);
            }
        }
    }

    // ---------------------------------------------------------------- screens

    /** The in-game HUD while the player is in the world. */
    public HudManager hud;
    /** The login screen, the character list and the login queue, each while shown. */
    public Game game;
    public CharacterSelectPanel characterPanel;
    public QueueScreen queueScreen;
    /** The battle's board while a battle is shown. */
    public Board board;
    /** The avatar editor while open (see showPanel). */
    public CustomizeWidget nameEditor;
    /** The escape menu while open. */
    public GameMenu gameMenu;
    /** Set while a keyboard menu (MenuManager2) is shown. */
    public boolean menuOpen;
    /** The message dialog shown last (showMessage and its names) while open. */
    public ConfirmDialog8 dialogWindow;
    public PopupBase popupWindow;
    /** Set once the client is closing (GameExitTask). */
    public boolean exiting;
    /** The screen UaTaskRunner shows once the login screen is dropped, while shown. */
    public Widget task;
    /** The panel ToggleTask attaches on top of the desktop and takes down again. */
    public Widget panel;
    /** The widget that ListenerRemovalTask disables once its fade-out is over. */
    public Widget widget;
    /** The notice shown over the character list (CharacterButtonTask), while shown; ClearPendingTask ends it. */
    public Listener detailPanel;
    /** The world screen shown in full (EntityRenderer ends it); UiManager shows requests only over one. */
    public Screen activeScreen;
    /** The colour a ColorAttachment packet (RgbAttachment) sets, when anything holds one. */
    public AttachmentHolder holder;
    /** Each monster of the slots a slot menu was opened for, with its slot (ResourceSyncTask). */
    public final HashMap<GameState, MonsterSlot> slotMap = new HashMap<>();
    /** The player report shown, if any (PlayerReport). */
    public final PlayerReport.Holder reportPanel = new PlayerReport.Holder();

    /** Shows a screen (the login queue, say) at a child index. */
    public final void showScreen(Widget screen, int index) {
        this.addChild(screen, index);
    }

    public final void schedule(Widget screen, int index) {
        this.showScreen(screen, index);
    }

    /** Takes the login screen down. */
    public final void removeGame(Game game) {
        this.removeChild(game);
        if (this.game == game) {
            this.game = null;
        }
    }

    /** Takes the battle's board down once the battle is over. */
    public final void dismiss(Board board) {
        this.removeChild(board);
        if (this.board == board) {
            this.board = null;
        }
    }

    /**
     * Opens or closes the avatar editor. Any open editor is closed first; with open, a new one is
     * shown in the given mode: trial, creating (a new character), login (naming the account's first
     * character) and hidden, for the character record id (none: the player's own).
     */
    public void showPanel(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        if (this.nameEditor != null) {
            this.closeWindow(this.nameEditor);
            this.nameEditor = null;
        }
        if (open) {
            this.nameEditor = new CustomizeWidget(this, trial, creating, login, hidden, id);
            this.addChild(this.nameEditor);
        }
    }

    public final void openChannel(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    public final void resetScreen(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    public final void exit(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    /** Lays the desktop out again once the avatar editor is gone. */
    public final void reset() {
        this.refresh();
    }

    public final void join(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    public final void applyState(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    public final void loadTile(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    public final void refresh(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        this.showPanel(id, open, trial, creating, login, hidden);
    }

    /**
     * Shows the login screen (Console.game) once the client has started, and again once the game
     * connection has closed (GameStartRunner): the session's screens (character list, avatar
     * editor, login queue, the HUD with its request windows, battle board, escape menu) go first,
     * so the next world entry makes its own. The arguments are those of the avatar editor's switch
     * (showPanel), which GameStartRunner passes under this name.
     */
    public final void start(int id, boolean open, boolean trial, boolean creating, boolean login, boolean hidden) {
        for (Widget screen : new Widget[] {this.characterPanel, this.nameEditor, this.queueScreen, this.hud, Game2.windowManager, this.board, this.gameMenu}) {
            if (screen != null) {
                this.removeChild(screen);
            }
        }
        this.characterPanel = null;
        this.nameEditor = null;
        this.queueScreen = null;
        this.hud = null;
        Game2.windowManager = null;
        this.board = null;
        this.gameMenu = null;
        if (this.game == null) {
            this.game = new Game(this);
        }
        if (this.game.parent != this) {
            // The status of the login that reached the world goes with it.
            this.game.setBusy(false);
            this.addChild(this.game);
        }
    }

    // ---------------------------------------------------------------- message dialog

    /**
     * Shows a message with an OK button in place of the one shown before; OK closes it and runs
     * onOk (if any).
     */
    public void showMessage(String text, Runnable onOk) {
        if (this.dialogWindow != null) {
            this.closeWindow(this.dialogWindow);
        }
        this.dialogWindow = new ConfirmDialog8(this, text);
        this.dialogWindow.onConfirm = onOk;
        this.showDialog(this.dialogWindow);
    }

    /** A text from the HUD menu (ShowDialogTask: false, text, -1, -1), shown as a message. */
    public final void show(boolean modal, String text, int x, int y) {
        this.showMessage(text, null);
    }

    public final void showText(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void showError(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void format(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void postTask(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void confirm(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void log(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void show(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void writeMessage(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void print(String text, Runnable onOk) {
        this.showMessage(text, onOk);
    }

    public final void enqueue(Widget dialog) {
        this.showDialog(dialog);
    }

    public final void showWindow(Widget dialog) {
        this.showDialog(dialog);
    }

    // ---------------------------------------------------------------- menus

    /**
     * The menu that moves monster slots to another PC box: one entry per box but the slots' own
     * (group; -1 for slots outside the PC).
     */
    public static ConditionalLayer createSlotMenu(MonsterSlot[] slots, int group) {
        ConditionalLayer menu = new ConditionalLayer();
        int boxes = Game2.session.getChannel(BattleMode.PC).slotCount() / 60;
        for (int i = 0; i < boxes; i++) {
            if (i != group) {
                menu.items.add(new ButtonComponent(ConfigStore.getBoxName(i), new PairLinkTask(slots, i)));
            }
        }
        return menu;
    }

    /** The submenu the HUD menu ends with; the tree shows none of its entries, so it is empty. */
    public static ConditionalLayer buildMenu() {
        return new ConditionalLayer();
    }

    public static ConditionalLayer wrap(MonsterSlot[] slots, int group) {
        return createSlotMenu(slots, group);
    }

    public final ConditionalLayer buildStatsMenu(MonsterSlot[] slots, int group) {
        return createSlotMenu(slots, group);
    }

    /** Opens the context menu of monster slots (of the PC box group) at x, y of a widget. */
    public final void openSlotMenu(int group, int x, int y, Widget context, MonsterSlot[] slots) {
        new DebugMenuBuilder2(this, slots, group, context, x, y).run();
    }

    public final void openMenu(int group, int x, int y, Widget context, MonsterSlot[] slots) {
        this.openSlotMenu(group, x, y, context, slots);
    }

    /**
     * The context menu of the world units under the pointer at x, y (ClickHandler, on a tap): the
     * menu of the one other player there (createPopup), or, with several, one submenu each by name.
     */
    public final void openMenu(boolean tap, ArrayList<?> units, int x, int y) {
        ConditionalLayer menu = new ConditionalLayer();
        for (Object unit : units) {
            if (unit instanceof NamedEntity && ((NamedEntity) unit).id != Game2.unitRegistry.selfId) {
                menu.items.add(this.createPopup(x, y, ((NamedEntity) unit).name));
            }
        }
        if (menu.items.size() == 1) {
            menu = (ConditionalLayer) menu.items.get(0);
        }
        if (!menu.items.isEmpty()) {
            MenuManager2.showAt(menu, this, x, y);
        }
    }

    /**
     * Starts a field move of a party monster that needs a target first (DelayedActionRunnable,
     * at x, y of the party panel); done runs once the move is over. StringUtil4.requiresTarget
     * names no such move, so nothing reaches this yet.
     */
    public final void beginAction(Widget panel, Object monster, short move, int x, int y, Runnable done) {
        // The tree holds no target picker, so the move ends at once: the plainest form.
        if (done != null) {
            done.run();
        }
    }

    public static void showConfirm(Widget panel, Object monster, short move, int x, int y, Runnable done) {
        instance.beginAction(panel, monster, move, x, y, done);
    }

    /**
     * The menu of another player by name (a friend's row, a unit in the world), for the caller to
     * open at x, y (MenuManager2.showAt): whisper (a whisper window), add as a friend and block (the
     * requests of the friends window's buttons), ask to trade, invite to the player's guild (the
     * guild window's invite request) and, for staff, inspect (the staff search's request).
     * Forced choice: the tree names neither these entries nor the trade request: each entry shows
     * the text its action has in the friends and guild windows (1653 add, 1665 block, 2711 invite)
     * or the staff search's "Inspect Player", whisper 1654 and trade 1954; the trade request is op
     * 81 (LabelPacket), the one unused request that carries a name alone.
     */
    public final ConditionalLayer createPopup(int x, int y, String title) {
        ConditionalLayer menu = new ConditionalLayer(title);
        menu.addItem(Strings2.get(1654), () -> HudManager.instance.openPanel(title));
        menu.addItem(Strings2.get(1653), () -> Game2.session.outbox.send(new NamePacket(title)));
        menu.addItem(Strings2.get(1665), () -> Game2.session.outbox.send(new NamedPathMessage(title, "")));
        menu.addItem(Strings2.get(1954), () -> Game2.session.outbox.send(new LabelPacket(title)));
        if (Game2.session.getSession() != null) {
            menu.addItem(Strings2.get(2711), () -> Game2.session.outbox.send(new StringPacket2(title)));
        }
        if (Game2.hasAccessLevel(1)) {
            menu.addItem("Inspect Player", () -> Game2.session.outbox.send(new StringPacket(title)));
        }
        return menu;
    }

    public final ConditionalLayer create(int x, int y, String title) {
        return this.createPopup(x, y, title);
    }

    public final ConditionalLayer buildMenu(int x, int y, String title) {
        return this.createPopup(x, y, title);
    }

    // ---------------------------------------------------------------- the client

    /** The connection to the game server. */
    public final GameSession2 client() {
        return Game2.session;
    }

    public final void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    /** Stops the client's main loop. */
    public final void shutdown() {
        GameContext2.loader.running = false;
    }
}
