package app.game;

import java.util.ArrayList;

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

    public Console() {
        instance = this;
    }

    @Override
    public String getTypeName() {
        return "console";
    }

    /** Adds a line to the console log. */
    public void log(int color, String text) {
        if (this.lines.size() == MAX_LINES) {
            this.lines.remove(0);
            this.lineColors.remove(0);
        }
        this.lines.add(text);
        this.lineColors.add(color);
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

    /** Takes a window or dialog off the desktop. */
    public void closeWindow(Widget window) {
        dialogs.remove(window);
        this.removeChild(window);
    }

    public final void close(Widget window) {
        this.closeWindow(window);
    }

    /** Closes the dialog shown last, if any. */
    public final void close() {
        if (!dialogs.isEmpty()) {
            this.closeWindow(dialogs.get(dialogs.size() - 1));
        }
    }

    /** Lays the desktop out again on the next frame. */
    public final void refresh() {
        this.invalidateLayout();
    }

    /** The desktop lays each child out over its whole area unless the child has its own size. */
    @Override
    public void layoutChildren() {
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            Widget c = this.getChild(i);
            if (!dialogs.contains(c)) {
                this.layoutChild(c);
            }
        }
    }
}
