package app.game;

/**
 * A HUD window (the hotbar, the admin pad, editors): a framed window that keeps its place in a
 * stack of z-orders among its siblings, has hotkeys of its own, and runs callbacks after each
 * layout.
 */
public class EditorWidget extends Actor2 {
    /** Stacking layer: a window stays in front of the siblings of a lower z-order. */
    public int zOrder;
    /** A floating window comes to the front of its layer when pressed. */
    public boolean floating = true;
    /**
     * Set, with a fixed position, on the desktop's hotbar, which stays where it is put; it still
     * draws and takes the pointer (its slots take drags on the desktop, ItemSlotWidget3).
     */
    public boolean hidden;
    /** Room the window takes right of and below its position (its size at the last layout). */
    public int rightMargin;
    public int bottomMargin;
    private Runnable[] layoutCallbacks;

    public EditorWidget() {
        super();
    }

    /** Sets the layer; the window takes its place among its siblings at the next frame. */
    public final void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public final void setFloating(boolean floating) {
        this.floating = floating;
    }

    public final void setModal(boolean modal) {
        this.modal = modal;
    }

    public final void setLayoutMode(int mode) {
        this.setWindowMode(mode);
    }

    public final void setCloseCallback(Runnable action) {
        this.addCloseCallback(action);
    }

    /** Adds an action run after each layout of the window. */
    public final void runOnLayout(Runnable action) {
        this.layoutCallbacks = ListenerArrays.appendElement(this.layoutCallbacks, action, Runnable.class);
    }

    // ---------------------------------------------------------------- hooks

    @Override
    public void layout() {
        super.layout();
        this.onLayout();
    }

    /** Runs after the window has been laid out: keeps its margins and runs the layout callbacks. */
    public void onLayout() {
        this.rightMargin = this.width;
        this.bottomMargin = this.height;
        ListenerArrays.runAll(this.layoutCallbacks);
    }

    @Override
    public void attach(Renderable2 theme) {
        super.attach(theme);
        this.applyParams(theme);
    }

    /**
     * Takes the window's behaviour from the theme, each value defaulting to the one set in code;
     * a window that sets its own overrides this with nothing.
     */
    public void applyParams(Renderable2 theme) {
        AttributeReader params = (AttributeReader) theme;
        this.modal = params.getBoolean("modal", this.modal);
        this.floating = params.getBoolean("floating", this.floating);
        this.zOrder = params.getInt(this.zOrder, "zOrder");
    }

    /**
     * The window's own keys, tried on a key event before the window's other handling.
     * @return true if the key was used
     */
    public boolean handleHotkey(InputEvent event) {
        return false;
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        if ((event.type == 9 || event.type == 10) && this.handleHotkey(event)) {
            return true;
        }
        return super.handleEvent(event);
    }

    @Override
    public Widget routeEvent(InputEvent event) {
        if (event.type == 3) {
            this.restack(this.floating);
        }
        return super.routeEvent(event);
    }

    /**
     * Each frame the window takes its place by z-order (here rather than while the parent runs
     * through its children for layout or theme).
     */
    @Override
    public void update(InputEvent2 gui) {
        this.restack(false);
    }

    // ---------------------------------------------------------------- stacking

    static int zOrderOf(Widget widget) {
        return widget instanceof EditorWidget ? ((EditorWidget) widget).zOrder : 0;
    }

    /**
     * Moves the window among its siblings (later ones are drawn in front) to the front of its
     * layer: behind every sibling of a higher z-order, in front of the rest. Unless toFront is
     * set, a window already between the lower and the higher layers stays where it is.
     */
    final void restack(boolean toFront) {
        Widget p = this.parent;
        if (p == null) {
            return;
        }
        int from = p.indexOf(this);
        if (!toFront) {
            boolean inOrder = true;
            for (int i = 0, n = p.getChildCount(); i < n && inOrder; i++) {
                int z = zOrderOf(p.getChild(i));
                inOrder = i < from ? z <= this.zOrder : i == from || z >= this.zOrder;
            }
            if (inOrder) {
                return;
            }
        }
        p.children.removeIndex(from);
        int to = p.children.size;
        while (to > 0 && zOrderOf(p.children.get(to - 1)) > this.zOrder) {
            to--;
        }
        p.children.insert(to, this);
    }
}
