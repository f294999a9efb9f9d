package app.game;

/**
 * The window of one monster (HudManager.openWindowAt, one per monster id in HudManager.windowMap;
 * UnitSpawnTask rebuilds it in place). It shows the monster's title, can shrink to a button
 * bearing that title, and on closing leaves the HUD's map (HudManager.removePanel).
 */
public final class UnitWindow extends MinimizableDialog {

    public final HudManager hud;
    public final GameState unit;
    /** The page asked for: 1 from HudManager.openWindow; a rebuilt window keeps its old one. */
    public final int index;
    public final boolean flag;
    /** The widget the window was opened from; null when none. */
    public Widget owner;

    public UnitWindow(HudManager hud, GameState unit, int index, boolean open, boolean flag) {
        // Style name chosen here: the tree names none for this window.
        super("unit-window");
        this.hud = hud;
        this.unit = unit;
        this.index = index;
        this.flag = flag;
        this.setTitle(unit.getTitle());
        TextLabel2 name = new TextLabel2(unit.getDisplayName());
        this.frame = new Panel();
        this.frame.setHorizontalGroup(this.frame.createParallelGroup(name));
        this.frame.setVerticalGroup(this.frame.createSequentialGroup(name));
        Button restore = new Button(unit.getTitle());
        restore.setOnClick(() -> this.setMinimized(false, true));
        this.minimizedView.addChild(restore);
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(this.frame, this.minimizedView));
        root.setVerticalGroup(root.createSequentialGroup(this.frame, this.minimizedView));
        this.setContent(root);
        this.addCloseCallback(() -> hud.removePanel(unit.id));
        this.setMinimized(!open, false);
    }

    /** In the GUI, themed: takes the size its theme asks for (it was packed before it had one). */
    @Override
    public void onOpen() {
        super.onOpen();
        this.pack();
    }

    /** Whether the full view shows (not shrunk to its button). */
    public final boolean isOpen() {
        return !this.minimized;
    }
}
