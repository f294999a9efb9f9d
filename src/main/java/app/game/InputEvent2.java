package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.ArrayList;

/**
 * The GUI root (modelled on TWL's GUI): the top widget of one window. It turns the raw keys and
 * pointer positions that KeyHandler3 passes in into InputEvents, routes them down the tree, keeps
 * the popups above the other children, runs the invokeLater queue and the timers, and lays out,
 * updates and draws the tree once per frame.
 */
public class InputEvent2 extends Widget {
    /** The current frame time in milliseconds since the GUI started. */
    public long time;
    public final long startTime = System.currentTimeMillis();
    /** Runnables posted from any thread; tasks[0..size) run on the next frame. */
    public final Object lock = new Object();
    public Runnable[] tasks = new Runnable[8];
    public int size;
    /** Running timers and the ones started since the last frame. */
    public final ArrayList<TimerEntry> timers = new ArrayList<>();
    public final ArrayList<TimerEntry> pendingTimers = new ArrayList<>();
    public boolean closed;
    /** Extra libGDX input processors (touch gestures) that widgets add while attached. */
    public final CompositeInputProcessor inputProcessor = new CompositeInputProcessor();
    /** The event object that is filled and routed for each input. */
    public final InputEvent scrollState = new InputEvent(this);
    /**
     * The widget under the pointer, and whether a drag is on: the wheel then goes to that widget
     * alone, else it is routed from the top like the pointer's other events (KeyHandler3.scrolled).
     */
    public Widget focusTarget;
    public boolean hasFocus;
    /**
     * The render context of this GUI's window (the UI painter, CanvasState, once the client hands
     * it over), and the batch widgets draw through (the painter's, unless one is set).
     */
    public Object context;
    public Batch batch;
    public int modifiers;
    public int mouseX;
    public int mouseY;
    public Widget mouseDownTarget;
    /** The widget that used the last key event (handleKey), or null. */
    public Widget keyTarget;
    /**
     * Presses of one button in a row, each within DOUBLE_CLICK_MS of the last and a few pixels of
     * it (TWL's click count): the pointer events carry it as clicks, so a double click gives 2.
     */
    private int clickCount, clickButton = -1, clickX, clickY;
    private long clickTime;
    /** Forced choice (the tree names none): TWL's usual double-click time and distance. */
    static final int DOUBLE_CLICK_MS = 500, DOUBLE_CLICK_PX = 4;
    /** Set while the pointer drags from mouseDownTarget, which then draws its drag overlay. */
    public boolean dragActive;
    /** The UI skin, when one is loaded: widgets take their theme from it by style name. */
    public ThemeSet themes;
    /** The widget whose tooltip is up, or null. */
    public Widget tooltipOwner;
    private final ArrayList<int[]> clips = new ArrayList<>();

    public InputEvent2() {
        this.canvas = this;
        this.focusable = true;
        this.state.setClock(this);
    }

    @Override
    public String getTypeName() {
        return "gui";
    }

    // ---------------------------------------------------------------- popups

    /** Puts a popup above every other child and gives it the focus. */
    public void addPopup(Widget popup) {
        if (popup.parent != null) {
            popup.parent.removeChild(popup);
        }
        this.addChild(popup);
        popup.requestFocus();
    }

    /**
     * Opens an info window (an edit field's completion) over its owner, which keeps the focus: the
     * field below the owner (the mail's subject under its recipient) stays free for a click.
     */
    public void open(Widget popup) {
        Widget owner = ((InfoWindow) popup).owner;
        this.addChild(popup);
        popup.setPosition(owner.x, owner.y - popup.getPreferredHeight());
        popup.setSize(owner.width, popup.getPreferredHeight());
    }

    public void removePopup(Widget popup) {
        this.removeChild(popup);
    }

    public void close(Widget popup) {
        this.removePopup(popup);
    }

    public final Widget getPopup(int index) {
        return this.getChild(index);
    }

    public final void removeWidget(Widget widget) {
        this.removeChild(widget);
    }

    // ---------------------------------------------------------------- input

    /**
     * A key went down or up. A typed character arrives with typed set (once down, once up).
     * @return true if a widget used the event
     */
    public boolean handleKey(int keyCode, char character, boolean pressed, boolean typed) {
        int bit = modifierBit(keyCode);
        if (bit != 0) {
            this.modifiers = pressed ? this.modifiers | bit : this.modifiers & ~bit;
        }
        InputEvent e = this.scrollState;
        e.type = pressed ? 9 : 10;
        e.keyCode = keyCode;
        e.character = character;
        e.typed = typed;
        e.pressed = pressed;
        e.modifiers = this.modifiers;
        e.x = this.mouseX;
        e.y = this.mouseY;
        e.handled = false;
        this.keyTarget = this.routeEvent(e);
        return this.keyTarget != null;
    }

    /**
     * The pointer moved (button -1; down tells a drag from a plain move) or a button went down
     * or up at x, y.
     */
    public boolean handleTouch(int x, int y, int button, boolean down) {
        this.mouseX = x;
        this.mouseY = y;
        InputEvent e = this.scrollState;
        e.x = x;
        e.y = y;
        e.handled = false;
        e.deltaY = 0;
        int type;
        if (button < 0) {
            type = down && this.mouseDownTarget != null ? 6 : 2;
        } else {
            int bit = button == 1 ? InputEvent.MODIFIER_RBUTTON : button == 2 ? InputEvent.MODIFIER_MBUTTON : InputEvent.MODIFIER_LBUTTON;
            this.modifiers = down ? this.modifiers | bit : this.modifiers & ~bit;
            e.button = button;
            type = down ? 3 : 4;
        }
        e.type = type;
        e.pressed = down;
        boolean dragging = this.dragActive;
        if (type == 6) {
            e.dragStart = true;
            this.dragActive = true;
        } else if (type == 3) {
            e.dragStart = false;
            long now = System.currentTimeMillis();
            boolean again = button == this.clickButton && now - this.clickTime <= DOUBLE_CLICK_MS
                    && Math.abs(x - this.clickX) <= DOUBLE_CLICK_PX && Math.abs(y - this.clickY) <= DOUBLE_CLICK_PX;
            this.clickCount = again ? this.clickCount + 1 : 1;
            this.clickButton = button;
            this.clickTime = now;
            this.clickX = x;
            this.clickY = y;
        } else if (type == 4) {
            this.dragActive = false;
        } else {
            // A move with no button held drags nothing: the widgets it reaches after a drop (a hotbar slot) see no drag.
            e.dragStart = false;
        }
        e.clicks = this.clickCount;
        e.modifiers = this.modifiers;
        this.focusTarget = this.findWidget(x, y);
        this.hasFocus = this.dragActive;
        Widget tipOwner = this.focusTarget.tooltip != null ? this.focusTarget : null;
        if (tipOwner != this.tooltipOwner) {
            if (this.tooltipOwner != null) {
                this.tooltipOwner.hideTooltip();
            }
            if (tipOwner != null) {
                tipOwner.showTooltip();
            }
            // Set after the show: a tooltip shown through the desktop (Console.showTooltip) takes the one up down first, owner and all.
            this.tooltipOwner = tipOwner;
        }
        if (type == 6 && this.mouseDownTarget != null) {
            // A drag goes to the widget the button went down on, wherever the pointer is now.
            return this.mouseDownTarget.handleEvent(e);
        }
        if (type == 4 && dragging && this.mouseDownTarget != null && this.mouseDownTarget != this.focusTarget) {
            // A drag's release elsewhere goes to the widget the drag went to too (it drops what it
            // drags where the pointer is); it is no click.
            Widget source = this.mouseDownTarget;
            this.mouseDownTarget = null;
            return source.handleEvent(e);
        }
        Widget top = this.getChildCount() > 0 ? this.getChild(this.getChildCount() - 1) : null;
        boolean handled = this.routeEvent(e) != null;
        if (type == 3) {
            this.mouseDownTarget = this.focusTarget;
        } else if (type == 4) {
            Widget downTarget = this.mouseDownTarget;
            this.mouseDownTarget = null;
            // A popup that the release opened doesn't take the click that opened it, nor does what
            // lies below a widget that the release disabled (a save button that waits for its answer).
            boolean opened = this.getChildCount() > 0 && this.getChild(this.getChildCount() - 1) != top;
            if (downTarget != null && downTarget == this.focusTarget && downTarget.enabled && button == e.button && !opened) {
                e.type = 5;
                handled |= this.routeEvent(e) != null;
            }
        }
        return handled;
    }

    /**
     * Sends the current event again with another type to the target (the whole tree if null).
     * @return the widget that used it, or null
     */
    public Widget dispatch(int type, Object target) {
        InputEvent e = this.scrollState;
        e.type = type;
        e.x = this.mouseX;
        e.y = this.mouseY;
        e.modifiers = this.modifiers;
        Widget w = target instanceof Widget ? (Widget) target : this;
        if (w == this ? this.routeEvent(e) != null : w.handleEvent(e)) {
            return w;
        }
        return null;
    }

    private static int modifierBit(int keyCode) {
        switch (keyCode) {
            case 59: return InputEvent.MODIFIER_LSHIFT;
            case 60: return InputEvent.MODIFIER_RSHIFT;
            case 129: return InputEvent.MODIFIER_LCTRL;
            case 130: return InputEvent.MODIFIER_RCTRL;
            case 57: return InputEvent.MODIFIER_LALT;
            case 58: return InputEvent.MODIFIER_RALT;
            default: return 0;
        }
    }

    /** Set while the desktop waits for the server (Console.setBusy), so gestures start nothing. */
    public boolean busy;

    public final boolean isBusy() {
        return this.busy;
    }

    /** A widget's tooltip changed: it stays up only while the widget still has one. */
    public void tooltipChanged(Widget widget) {
        if (widget == this.tooltipOwner && widget.tooltip == null) {
            this.tooltipOwner = null;
            widget.hideTooltip();
        }
    }

    // ---------------------------------------------------------------- frame

    /** Queues a runnable for the next frame; safe from any thread. */
    public void invokeLater(Runnable task) {
        synchronized (this.lock) {
            if (this.size == this.tasks.length) {
                Runnable[] grown = new Runnable[this.size * 2];
                System.arraycopy(this.tasks, 0, grown, 0, this.size);
                this.tasks = grown;
            }
            this.tasks[this.size++] = task;
        }
    }

    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * One frame: queued tasks, timers, layout, per-frame updates and drawing. With a painter the
     * GUI spans its viewport's world (pointer positions are unprojected into it) and draws through
     * its batch in the viewport's camera.
     */
    public void frame(int screenWidth, int screenHeight) {
        long now = System.currentTimeMillis() - this.startTime;
        int delta = (int) Math.max(0, now - this.time);
        this.time = now;
        this.runTasks();
        this.runTimers(delta);
        CanvasState painter = this.context instanceof CanvasState ? (CanvasState) this.context : null;
        if (painter != null) {
            screenWidth = (int) painter.context.worldWidth;
            screenHeight = (int) painter.context.worldHeight;
            if (this.batch == null) {
                this.batch = painter.batch;
            }
        }
        this.setSize(screenWidth, screenHeight);
        this.validateLayout();
        this.act(this, 0, 0, screenWidth, screenHeight);
        if (this.batch != null) {
            if (painter != null) {
                painter.context.apply(true);
                this.batch.setProjectionMatrix(painter.context.camera.combined);
            }
            this.batch.begin();
            try {
                this.draw(this);
                if (this.dragActive && this.mouseDownTarget != null) {
                    this.mouseDownTarget.paintDragOverlay(this, this.mouseX, this.mouseY, this.modifiers);
                }
            } finally {
                this.batch.end();
            }
        }
    }

    @Override
    public void layoutChildren() {
        // Children without a size of their own get their preferred size.
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            Widget c = this.getChild(i);
            if (c.width == 0 && c.height == 0) {
                c.adjustSize();
            }
        }
    }

    public final void runTasks() {
        Runnable[] run;
        int n;
        synchronized (this.lock) {
            run = this.tasks;
            n = this.size;
            this.tasks = new Runnable[Math.max(8, run.length)];
            this.size = 0;
        }
        for (int i = 0; i < n; i++) {
            run[i].run();
        }
    }

    /** Counts each running timer down; a timer that reaches zero stops and runs its callback. */
    public final void runTimers(int delta) {
        this.timers.addAll(this.pendingTimers);
        this.pendingTimers.clear();
        for (int i = this.timers.size() - 1; i >= 0; i--) {
            TimerEntry t = this.timers.get(i);
            if (t.state > 0 && (t.state -= delta) <= 0) {
                this.timers.remove(i);
                t.state = 0;
                if (t.callback != null) {
                    t.callback.run();
                }
            }
        }
    }

    /** Limits drawing to a rectangle (GUI coordinates) until the matching popClip. */
    public final void pushClip(int x, int y, int w, int h) {
        if (this.context instanceof CanvasState) {
            ((CanvasState) this.context).beginClip(x, y, w, h);
            return;
        }
        int[] r = {x, y, w, h};
        if (!this.clips.isEmpty()) {
            int[] p = this.clips.get(this.clips.size() - 1);
            int x2 = Math.min(x + w, p[0] + p[2]);
            int y2 = Math.min(y + h, p[1] + p[3]);
            r[0] = Math.max(x, p[0]);
            r[1] = Math.max(y, p[1]);
            r[2] = Math.max(0, x2 - r[0]);
            r[3] = Math.max(0, y2 - r[1]);
        }
        this.clips.add(r);
        this.applyClip(r);
    }

    public final void popClip() {
        if (this.context instanceof CanvasState) {
            ((CanvasState) this.context).endClip();
            return;
        }
        this.clips.remove(this.clips.size() - 1);
        this.applyClip(this.clips.isEmpty() ? null : this.clips.get(this.clips.size() - 1));
    }

    private void applyClip(int[] r) {
        if (this.batch != null) {
            this.batch.flush();
        }
        if (Gdx.gl == null) {
            return;
        }
        if (r == null) {
            Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        } else {
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            // GL counts y from the bottom of the window.
            Gdx.gl.glScissor(r[0], this.height - r[1] - r[3], r[2], r[3]);
        }
    }
}
