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

    /** The desktop, as the owner of the tooltips that widgets show through it. */
    public static Console tooltips;
    /** Set while the client waits for the server (a screen change); isBusy reports it. */
    public boolean busy;
    /** The tooltip widget shown through showTooltip, or null. */
    public Widget tooltipWidget;

    public Console() {
        instance = tooltips = this;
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
