package app.game;

/**
 * A scroll bar (TWL's Scrollbar): a value in [0, maxValue] shown as a thumb on a track between
 * a decrement and an increment button. Orientation 1 is horizontal, 2 vertical. The buttons move
 * by stepSize, a click on the track by pageSize; the thumb can be dragged and the wheel scrolls.
 */
public class Scrollbar extends Widget {
    public final int orientation;
    public final Button decrementButton;
    public final Button incrementButton;
    public final Button thumb;
    public int value;
    public int maxValue;
    public int pageSize = 10;
    public int stepSize = 1;
    /** The thumb's length follows pageSize; a page size change lays the thumb out again. */
    public boolean autoClamp = true;
    /** When the thumb was last dragged, in ms. */
    public long lastTouch;
    public Runnable[] callbacks;
    private int dragStart = -1;

    public Scrollbar(int orientation) {
        this.orientation = orientation;
        this.decrementButton = new Button();
        this.decrementButton.setTheme(orientation == 1 ? "leftbutton" : "upbutton");
        this.decrementButton.addCallback(() -> this.setValue(this.value - this.stepSize, true));
        this.incrementButton = new Button();
        this.incrementButton.setTheme(orientation == 1 ? "rightbutton" : "downbutton");
        this.incrementButton.addCallback(() -> this.setValue(this.value + this.stepSize, true));
        this.thumb = new Button();
        this.widget = this.thumb;
        this.thumb.setTheme("thumb");
        this.thumb.setTouchable(false);
        this.addChild(this.decrementButton);
        this.addChild(this.incrementButton);
        this.addChild(this.thumb);
    }

    @Override
    public String getTypeName() {
        return this.orientation == 1 ? "hscrollbar" : "vscrollbar";
    }

    public final void addChangeListener(Runnable cb) {
        this.callbacks = ListenerArrays.appendElement(this.callbacks, cb, Runnable.class);
    }

    /** Whether the thumb is being dragged. */
    public final boolean isActive() {
        return this.dragStart >= 0;
    }

    public final int clamp(int v) {
        return Math.max(0, Math.min(v, this.maxValue));
    }

    public final void setValue(int v, boolean fireCallbacks) {
        v = this.clamp(v);
        if (v != this.value) {
            this.value = v;
            this.invalidateLayoutLocally();
            if (fireCallbacks) {
                ListenerArrays.runAll(this.callbacks);
            }
        }
    }

    public final void setMaxValue(int max) {
        this.maxValue = Math.max(0, max);
        this.setValue(this.value, true);
        this.invalidateLayoutLocally();
    }

    /** Lays the thumb out again after the page size changed. */
    public final void reclamp() {
        this.invalidateLayoutLocally();
    }

    private boolean horizontal() {
        return this.orientation == 1;
    }

    private int trackStart() {
        return this.horizontal() ? this.decrementButton.getRight() : this.decrementButton.getBottom();
    }

    private int trackLength() {
        return Math.max(0, (this.horizontal() ? this.incrementButton.x : this.incrementButton.y) - this.trackStart());
    }

    private int thumbLength() {
        int track = this.trackLength();
        int len = this.autoClamp ? (int) ((long) track * this.pageSize / Math.max(1, this.pageSize + this.maxValue)) : 0;
        return Math.min(track, Math.max(this.horizontal() ? this.thumb.getMinWidth() : this.thumb.getMinHeight(), Math.max(len, 8)));
    }

    @Override
    public int layoutWidth() {
        return this.horizontal() ? this.decrementButton.getPreferredWidth() + this.incrementButton.getPreferredWidth()
                : Math.max(this.decrementButton.getPreferredWidth(), this.thumb.getPreferredWidth());
    }

    @Override
    public int layoutHeight() {
        return this.horizontal() ? Math.max(this.decrementButton.getPreferredHeight(), this.thumb.getPreferredHeight())
                : this.decrementButton.getPreferredHeight() + this.incrementButton.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        int x = this.getInnerX();
        int y = this.getInnerY();
        int w = this.getInnerWidth();
        int h = this.getInnerHeight();
        if (this.horizontal()) {
            int bw = Math.min(this.decrementButton.getPreferredWidth(), w / 2);
            this.decrementButton.setPosition(x, y);
            this.decrementButton.setSize(bw, h);
            this.incrementButton.setPosition(x + w - bw, y);
            this.incrementButton.setSize(bw, h);
        } else {
            int bh = Math.min(this.decrementButton.getPreferredHeight(), h / 2);
            this.decrementButton.setPosition(x, y);
            this.decrementButton.setSize(w, bh);
            this.incrementButton.setPosition(x, y + h - bh);
            this.incrementButton.setSize(w, bh);
        }
        int len = this.thumbLength();
        int free = this.trackLength() - len;
        int pos = this.trackStart() + (this.maxValue > 0 ? (int) ((long) free * this.value / this.maxValue) : 0);
        if (this.horizontal()) {
            this.thumb.setPosition(pos, y);
            this.thumb.setSize(len, h);
        } else {
            this.thumb.setPosition(x, pos);
            this.thumb.setSize(w, len);
        }
    }

    /** The thumb, under the name the scroll pane's corner drag reaches it by. */
    public final Button widget;

    /**
     * Drags the thumb by the pointer's offset since the drag started, from the thumb or from
     * outside (the scroll pane's corner button, TWL's externalDragStart, externalDragged and
     * externalDragStopped).
     */
    public final Callback3 callback = new SeekBarListener(this);

    /** The track length the thumb can move along. */
    public final int trackSize() {
        return Math.max(1, this.trackLength() - this.thumbLength());
    }

    public final int indexForPixel(int v) {
        return this.clamp(v);
    }

    public final void setIndex(int v, boolean fireCallbacks) {
        this.setValue(v, fireCallbacks);
    }

    /** A held button's step (TWL's repeat timer): repeats after delay ms while it stays held. */
    public final void postUpdate(int delay) {
        int step = this.decrementButton.model.isPressed() ? -this.stepSize : this.incrementButton.model.isPressed() ? this.stepSize : 0;
        if (step != 0) {
            this.setValue(this.value + step, true);
            Core.INSTANCE.scheduleDelayed(() -> GameContext2.loader.post((Runnable) this.callback), delay);
        }
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        int p = this.horizontal() ? event.x : event.y;
        switch (event.type) {
            case 3:
                if (this.thumb.contains(event.x, event.y)) {
                    this.dragStart = p;
                    this.callback.onOpen();
                    this.lastTouch = System.currentTimeMillis();
                } else {
                    int thumbPos = this.horizontal() ? this.thumb.x : this.thumb.y;
                    this.setValue(this.value + (p < thumbPos ? -this.pageSize : this.pageSize), true);
                }
                return true;
            case 6:
                if (this.dragStart >= 0) {
                    this.callback.onSizeChanged(p - this.dragStart, p - this.dragStart);
                }
                return true;
            case 4:
                this.dragStart = -1;
                return true;
            case 8:
                // The wheel turned up (deltaY > 0, KeyHandler3.scrolled) scrolls up.
                this.setValue(this.value - event.deltaY * this.stepSize, true);
                return true;
            default:
                return event.isMouseEvent() || super.handleEvent(event);
        }
    }
}
