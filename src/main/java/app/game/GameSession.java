package app.game;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The staff overlay of the HUD (HudManager.crosshair), shown to accounts of access level 1 and
 * up: a bar of buttons at the top of the screen, and the staff windows they open over the game.
 * Its buttons toggle the player search frame (toggle, SearchFrameToggleTask), the staff log table
 * (itemSlot), the teleport pad (Pending), the palette editor of the 3D map's ground under the
 * player (PaletteEditorView), and open the staff command forms (SendDialog), the set-skill fields (SkillEditButton), the
 * debug menu of the HUD's debug tasks and the debug counter (button, DebugToggleTask). A search
 * opens the player search's results (adminFrame), a player's inspection the player info window
 * (playerWindow). The tree names no texts for the buttons; the theme draws them. The windows it
 * opened are kept in order (windows); the state a resumed session restores is pending.
 */
public final class GameSession extends Widget {
    public PlayerInfoWindow playerWindow;
    public AdminPlayerSearchFrame adminFrame;
    public SearchFrame searchFrame;
    public Button button = new Button();
    public PendingState pending;
    public final ArrayList<Widget> windows = new ArrayList<>();
    /** The overlay again, under the names its tasks reach its parts by. */
    public final GameSession ui = this, viewPanel = this, searchButton = this;
    /** Shown while a session runs that started afresh, hidden for a restored one (ResumeTask). */
    public final Widget indicator = new Widget();
    /** The view button: enabled only in view mode 55 (ToggleViewTask). */
    public final Widget viewToggle = new Widget();
    /** The search button: selected while the search frame is open (SearchFrameToggleTask). */
    public final ToggleButtonWidget toggle = new ToggleButtonWidget();
    /** The slot of the admin server table while that table is open (Controller4 refreshes it). */
    public AdminTableSlot itemSlot;
    public final Panel bar = new Panel();
    public final Button logButton = new Button();
    public final Button teleportButton = new Button();
    public final Button commandButton = new Button();
    public final SkillEditButton skillButton = new SkillEditButton();
    public final Button debugButton = new Button();
    public final Button paletteButton = new Button();
    public PaletteEditorView paletteEditor;
    public Pending teleportPad;

    /**
     * The staff commands the tree sends as chat lines, each with its arguments as the senders
     * name them (Pending, TeleportCommand, SetSkillCommand): the forms of the command button.
     */
    static final String[][] COMMANDS = {
            {"//teleportto", "name"},
            {"//moveclose", "x", "y"},
            {"//moveto", "section", "area", "map", "x", "y"},
            {"//moveto2", "source", "id", "x", "y", "variant", "worldEntry"},
            {"//setskill", "slot", "level", "unitId"}};

    public GameSession() {
        this.bar.setTheme("adminbar");
        Button[] buttons = {this.toggle, this.logButton, this.teleportButton, this.commandButton, this.skillButton,
                this.paletteButton, this.debugButton, this.button};
        String[] themes = {"adminsearch", "adminlog", "adminteleport", "admincommand", "adminskill", "adminpalette",
                "admindebug", "admincounter"};
        Runnable[] actions = {new SearchFrameToggleTask(this), this::toggleLog, this::toggleTeleport,
                () -> MenuManager2.showAtDefault(this.commandMenu(), this.commandButton), this.skillButton::showMenu,
                this::togglePaletteEditor, () -> MenuManager2.showAtDefault(this.debugMenu(), this.debugButton),
                new DebugToggleTask(this)};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTheme(themes[i]);
            buttons[i].addCallback(actions[i]);
        }
        this.bar.setHorizontalGroup(this.bar.createSequentialGroup(buttons));
        this.bar.setVerticalGroup(this.bar.createParallelGroup(buttons));
        this.addChild(this.bar);
    }

    /** Shows the overlay to staff only. */
    public final void onDisplay() {
        this.setVisible(Game2.hasAccessLevel(1));
    }

    /** The overlay covers the HUD, so that its windows can be placed anywhere on it. */
    @Override
    public int layoutWidth() {
        return this.parent == null ? 0 : this.parent.getInnerWidth();
    }

    @Override
    public int layoutHeight() {
        return this.parent == null ? 0 : this.parent.getInnerHeight();
    }

    /** Where the overlay holds nothing, the pointer reaches the HUD beneath it (the chat input, once a button raised the overlay). */
    @Override
    public boolean consumesTouch(InputEvent event) {
        return super.consumesTouch(event) && this.getChildAt(event.x, event.y) != null;
    }

    /** The bar at the top, in the middle; the windows stay where they were put. */
    @Override
    public void layoutChildren() {
        this.bar.adjustSize();
        this.bar.setPosition(this.getInnerX() + (this.getInnerWidth() - this.bar.width) / 2, this.getInnerY());
    }

    /** Keeps the window; returns the index of an earlier window of its kind, or -1. */
    public final int register(Widget window) {
        int earlier = -1;
        for (int i = 0; i < this.windows.size(); i++) {
            if (this.windows.get(i).getClass() == window.getClass()) {
                earlier = i;
            }
        }
        this.windows.add(window);
        return earlier;
    }

    public final void unregister(int index) {
        this.windows.remove(index);
    }

    /** Puts the frame on the overlay at its own size, in the middle of the screen, below and right of the frames open. */
    public final void addFrame(Widget frame) {
        int open = this.getChildCount() - 1;
        this.addChild(frame);
        frame.adjustSize();
        frame.setPosition(this.getInnerX() + (this.getInnerWidth() - frame.width) / 2 + 24 * open,
                this.getInnerY() + (this.getInnerHeight() - frame.height) / 2 + 24 * open);
    }

    /** Takes the frame off the overlay; the search frame's toggle opens a new one after it. */
    public final void hide(Widget frame) {
        this.removeChild(frame);
        if (frame == this.searchFrame) {
            this.searchFrame = null;
        }
    }

    /** Opens the window that make makes, or closes the one open (open, shown on the overlay). */
    final <T extends Widget> T toggleFrame(T open, Supplier<T> make) {
        if (open != null && open.parent == this) {
            this.hide(open);
            return null;
        }
        T frame = make.get();
        this.addFrame(frame);
        return frame;
    }

    /** The search frame's search: the results window opens (AdminFrameAddTask) and the server is asked for the players. */
    public final void search(String name) {
        if (name.isBlank()) {
            return;
        }
        if (this.adminFrame == null) {
            this.adminFrame = new AdminPlayerSearchFrame();
        }
        if (this.adminFrame.parent == null) {
            GameContext2.loader.post(new AdminFrameAddTask(this.adminFrame, this));
        }
        Game2.session.outbox.enqueue(new NameMessage(name.trim()));
    }

    /** Opens or closes the staff log: the log lines the server sent (AdminTableScreen.ENTRIES). */
    public final void toggleLog() {
        AdminTableScreen screen = this.toggleFrame(this.itemSlot == null ? null : this.itemSlot.screen, AdminTableScreen::new);
        if (screen == null) {
            this.itemSlot = null;
            return;
        }
        this.itemSlot = new AdminTableSlot();
        this.itemSlot.screen = screen;
        screen.addCloseCallback(() -> {
            this.hide(screen);
            if (this.itemSlot != null && this.itemSlot.screen == screen) {
                this.itemSlot = null;
            }
        });
    }

    public final void toggleTeleport() {
        this.teleportPad = this.toggleFrame(this.teleportPad, () -> new Pending(this));
    }

    /**
     * Opens the palette editor on the first textured material of the ground the player stands on
     * in the 3D world (its image and palette in the texture set the ground was made from), or
     * closes it. While it is open an editor view is open (ViewportState), as the editor's colour
     * picker needs; the ground is built again to keep its texture set.
     */
    public final void togglePaletteEditor() {
        if (this.paletteEditor != null && this.paletteEditor.parent == this) {
            this.hide(this.paletteEditor);
            this.paletteEditor = null;
            ViewportState.close();
            return;
        }
        Screen screen = Game2.gameClient.currentScreen;
        if (!(screen instanceof WorldView)) {
            return;
        }
        if (ViewportState.current == null) {
            ViewportState.current = new ViewportState();
        }
        Actor ground = ((WorldView) screen).terrainUnderPlayer();
        MapData2 model = ground == null ? null : WorldView.MODELS.get(ground);
        Tex0File textures = ground == null ? null : ground.textureOwner.layoutState;
        for (int i = 0; model != null && textures != null && i < model.itemDescriptors.size; i++) {
            ItemDescriptor material = model.itemDescriptors.get(i);
            if (material.textBoxIndex < 0 || material.boneGroupIndex < 0) {
                continue;
            }
            Integer image = (Integer) textures.imageIndex.get(model.textBoxes.get(material.textBoxIndex).text);
            Integer palette = (Integer) textures.paletteIndex.get(model.boneGroups.get(material.boneGroupIndex).name);
            if (image != null && palette != null) {
                this.paletteEditor = new PaletteEditorView(ground.findMaterial(material.name), ground,
                        WorldView.textureSet(WorldView.currentMap()), image, palette);
                this.addFrame(this.paletteEditor);
                return;
            }
        }
        ViewportState.close();
    }

    /** One entry a staff command: its form (SendDialog) with a field an argument. */
    final ConditionalLayer commandMenu() {
        ConditionalLayer menu = new ConditionalLayer();
        for (String[] command : COMMANDS) {
            String[] names = new String[command.length - 1];
            ParamType[] types = new ParamType[names.length];
            String[][] choices = new String[names.length][];
            for (int i = 0; i < names.length; i++) {
                names[i] = command[i + 1];
                types[i] = names[i].equals("name") ? ParamType.PLAYER_NAME : names[i].equals("worldEntry") ? ParamType.STRING_SELECTION : ParamType.INTEGER;
                choices[i] = new String[] {"true", "false"};
            }
            menu.addItem(command[0], () -> {
                SendDialog form = new SendDialog(command[0], names, types, choices).show();
                for (Widget field : form.fields) {
                    if (field instanceof ComboBoxWidget) {
                        // Forced choice: a choice list starts on its first choice (the form sends the one chosen; none chosen stopped the client).
                        ((ComboBoxWidget) field).selectIndex(0);
                    }
                }
                this.addFrame(form);
            });
        }
        return menu;
    }

    /** The HUD's debug tasks, each under its name, and the view mode's toggle. */
    final ConditionalLayer debugMenu() {
        ConditionalLayer menu = new ConditionalLayer();
        Runnable[] tasks = {new DebugPlayerTask(), new DebugPlayerTask2(), new DebugPlayerRunnable(), new DebugLogTask(),
                new ChatTestTask(), new DeferredAudioEnableTask(), new ToggleViewTask(this)};
        for (Runnable task : tasks) {
            menu.addItem(task.getClass().getSimpleName(), task);
        }
        return menu;
    }

    // The code shows no more of a resume than this: a new state, or the pending one taken up.
    public final void startFresh() {
        this.pending = new PendingState();
    }

    public final void restore(PendingState state) {
        this.pending = state;
    }

    /** Ends a resume, or readies a view change (ToggleViewTask): the overlay is laid out again. */
    public final void finish() {
        this.invalidateLayout();
    }

    public final void refreshView() {
        this.invalidateLayout();
    }

    /** Carries out an action handed to the overlay (ActionRunner). */
    public final void handle(ActionTarget target) {
        target.perform();
    }
}
