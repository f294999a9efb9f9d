package app.game;

/**
 * A scrolling list of the entries of a ValueSource (TWL's ListBox). It shows as many rows as fit,
 * from entry offset on, each in a display widget from createItemView(); one entry may be
 * selected. Selection changes run the listeners with the SelectionEvent that caused them.
 */
public class ComboBase extends Widget {
    /** The point a pan is unprojected into (BoardDragListener); shared, so it holds until the next. */
    public static final Vec2 tmpPoint = new Vec2();
    public ValueSource source;
    /** The number of entries, the first one shown and the selected one (-1 for none). */
    public int count;
    public int offset;
    public int selectedIndex = -1;
    /** Entries per row. */
    public int stride = 1;
    public ListBoxWidget[] items = new ListBoxWidget[0];
    public final Scrollbar scrollbar = new Scrollbar(2);
    /** The scroll bar again, under the name the pan listener reads it by. */
    public final Scrollbar scrollPane = this.scrollbar;
    /** The list's area, which a pan must start in, and the pan not yet turned into rows. */
    public final Bounds bounds = new Bounds();
    public float scrollAccumulator;
    /** The height of one row as last laid out. */
    public int rowHeight = 1;
    /** The rows must be filled again from the model. */
    public boolean dirty;
    public EnumListener[] listeners;
    private final BufferChangeListener modelListener = new BufferChangeListener(this);

    public ComboBase() {
        this.focusable = true;
        this.scrollbar.addChangeListener(this.modelListener);
        this.addChild(this.scrollbar);
        // The first row is there to be measured once the list is themed, before its first layout.
        this.setRows(1);
    }

    public ComboBase(ValueSource model) {
        this();
        this.setModel(model);
    }

    @Override
    public String getTypeName() {
        return "listbox";
    }

    /** Makes the widget that shows one row. */
    public Identifiable createItemView() {
        return new ListBoxWidget();
    }

    public final void setModel(ValueSource model) {
        if (this.source != null && this.source.sources != null) {
            this.source.sources = ListenerArrays.removeElement(this.source.sources, this.modelListener);
        }
        this.source = model;
        if (model != null) {
            model.sources = ListenerArrays.appendElement(model.sources, this.modelListener, ProgressListener2.class);
        }
        this.modelListener.onFinished();
    }

    public final void setListener(EnumListener cb) {
        this.listeners = ListenerArrays.appendElement(this.listeners, cb, EnumListener.class);
    }

    /** Whether the list takes pans: while enabled. */
    public final boolean isActive() {
        return this.isEnabled();
    }

    public final int getSelected() {
        return this.selectedIndex;
    }

    /** Makes entry first the first one shown, within the entries there are. */
    public final void seek(int first) {
        int rows = this.items.length;
        first = Math.max(0, Math.min(first, this.count - rows));
        first -= first % Math.max(1, this.stride);
        if (this.offset != first) {
            this.offset = first;
            this.scrollbar.setValue(first / Math.max(1, this.stride), false);
            this.dirty = true;
        }
    }

    /**
     * Selects an entry (-1: none), scrolls it into view when asked, and tells the listeners why.
     */
    public final void setSelected(int index, boolean scroll, SelectionEvent reason) {
        if (index < -1 || index >= this.count) {
            throw new IllegalArgumentException("index");
        }
        if (scroll && index >= 0) {
            if (index < this.offset) {
                this.seek(index);
            } else if (index >= this.offset + this.items.length) {
                this.seek(index - this.items.length + 1);
            }
        }
        if (this.selectedIndex != index) {
            this.selectedIndex = index;
            this.dirty = true;
            ListenerArrays.dispatchEvent(this.listeners, reason);
        } else if (reason != SelectionEvent.MODEL_CHANGED && reason != SelectionEvent.SET_SELECTED) {
            ListenerArrays.dispatchEvent(this.listeners, reason);
        }
    }

    /** A row is one line of its font high, also while its text is empty. */
    private int rowHeight() {
        ListBoxWidget l = this.items[0];
        return Math.max(1, Math.max(l.getPreferredHeight(), l.getVerticalInsets() + l.measureTextHeight()));
    }

    @Override
    public int layoutHeight() {
        return this.rowHeight() * Math.min(Math.max(1, this.count), 5);
    }

    @Override
    public int layoutWidth() {
        int w = 0;
        for (ListBoxWidget l : this.items) {
            w = Math.max(w, l.getPreferredWidth());
        }
        return w + (this.scrollbar.visible ? this.scrollbar.getPreferredWidth() : 0);
    }

    @Override
    public void layoutChildren() {
        int rows = Math.max(1, this.getInnerHeight() / this.rowHeight());
        if (rows != this.items.length) {
            this.setRows(rows);
        }
        int sbw = this.scrollbar.getPreferredWidth();
        this.scrollbar.setPosition(this.getInnerRight() - sbw, this.getInnerY());
        this.scrollbar.setSize(sbw, this.getInnerHeight());
        this.scrollbar.pageSize = Math.max(1, rows);
        this.scrollbar.setMaxValue(Math.max(0, this.count - rows));
        int h = this.rowHeight = this.rowHeight();
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].setPosition(this.getInnerX(), this.getInnerY() + i * h);
            this.items[i].setSize(Math.max(0, this.getInnerWidth() - sbw), h);
        }
        this.dirty = true;
    }

    private void setRows(int rows) {
        for (ListBoxWidget l : this.items) {
            this.removeChild(l);
        }
        this.items = new ListBoxWidget[rows];
        for (int i = 0; i < rows; i++) {
            ListBoxWidget l = (ListBoxWidget) this.createItemView();
            l.items = ListenerArrays.appendElement(l.items, new OffsetStateCallback(this, i), EnumListener.class);
            this.items[i] = l;
            this.addChild(l);
        }
    }

    /** Fills the rows from the model. */
    @Override
    public void update(InputEvent2 gui) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        for (int i = 0; i < this.items.length; i++) {
            int idx = this.offset + i;
            ListBoxWidget l = this.items[i];
            boolean has = idx < this.count;
            l.setText(has ? String.valueOf(this.source.valueAt(idx)) : "");
            l.multiSelect = has && idx == this.selectedIndex;
            l.state.setFlag(ListBoxWidget.SELECTED_STATE, l.multiSelect);
            l.state.setFlag(ListBoxWidget.EMPTY_STATE, !has);
            l.setEnabled(has);
        }
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        if (event.type == 9 && this.count > 0) {
            int sel = this.selectedIndex;
            switch (event.keyCode) {
                case 19:
                    this.setSelected(Math.max(0, sel - this.stride), true, SelectionEvent.KEYBOARD);
                    return true;
                case 20:
                    this.setSelected(Math.min(this.count - 1, sel + this.stride), true, SelectionEvent.KEYBOARD);
                    return true;
                case 92:
                    this.setSelected(Math.max(0, sel - this.items.length), true, SelectionEvent.KEYBOARD);
                    return true;
                case 93:
                    this.setSelected(Math.min(this.count - 1, Math.max(0, sel) + this.items.length), true, SelectionEvent.KEYBOARD);
                    return true;
                case 66:
                    this.setSelected(sel, false, SelectionEvent.KEYBOARD_RETURN);
                    return true;
                default:
                    break;
            }
        }
        if (event.type == 8) {
            this.seek(this.offset + event.deltaY * this.stride);
            return true;
        }
        return super.handleEvent(event);
    }
}
