package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

/**
 * The toolkit's base widget (modelled on TWL's Widget): an absolutely positioned box with insets,
 * min/max/preferred sizes, a theme name, an animation state, children, keyboard focus and event
 * routing. Coordinates are GUI coordinates (y grows downwards); the GUI root is an InputEvent2.
 */
public class Widget {
    public static final InternedName PRESS_EVENT = InternedName.intern("pressed");
    public static final InternedName HOVER = InternedName.intern("hover");
    public static final InternedName KEYBOARD_FOCUS = InternedName.intern("keyboardFocus");
    public static final InternedName DISABLED = InternedName.intern("disabled");
    public static final InternedName FOCUS_FLAG = KEYBOARD_FOCUS;

    public Widget parent;
    /** The GUI root this widget is attached to, or null. */
    public InputEvent2 canvas;
    public CopyOnWriteStack<Widget> children;
    public final TimedFlagMap state;

    public int x;
    public int y;
    public int width;
    public int height;
    public int borderTop;
    public int borderLeft;
    public int borderBottom;
    public int borderRight;
    public int minWidth;
    public int minHeight;
    public int maxWidth = Short.MAX_VALUE;
    public int maxHeight = Short.MAX_VALUE;

    public boolean visible = true;
    public boolean enabled = true;
    public boolean focusable;
    public boolean clipping;
    public boolean layoutInvalid;
    public boolean suppressed;

    public String styleName;
    public Object tooltip;
    /** The theme's background, drawn under the widget's content. */
    public Paint background;
    /** Milliseconds the pointer rests on the widget before its tooltip shows. */
    public int tooltipDelay;
    /** How the tooltip is shown; item buttons set 1. */
    public int tooltipMode;
    public Widget focusChild;
    public Widget lastChildMouse;
    /** Tints the widget and its children while set (TWL's tint animator). */
    public ColorFader fader;
    /** A widget that is not touchable lets the pointer through to what lies below. */
    public boolean touchable = true;
    /** Where the parent keeps this widget: alignment in its inner area plus an offset. */
    public Alignment2 anchor;
    public int anchorX;
    public int anchorY;

    public Widget() {
        this(null, false);
    }

    /**
     * @param state animation state to use, or null for a fresh one
     * @param inheritState with a null state: whether the new state falls back to the parent's
     */
    public Widget(TimedFlagMap state, boolean inheritState) {
        this.state = state != null ? state : new TimedFlagMap(null);
        this.styleName = this.getTypeName();
    }

    /** The default theme name of this kind of widget. */
    public String getTypeName() {
        return "widget";
    }

    // ---------------------------------------------------------------- tree

    public final InputEvent2 getGUI() {
        return this.canvas;
    }

    public final int getChildCount() {
        return this.children != null ? this.children.size : 0;
    }

    public final int childCount() {
        return this.getChildCount();
    }

    public final Widget getChild(int index) {
        if (this.children == null) {
            throw new IndexOutOfBoundsException("index");
        }
        return this.children.get(index);
    }

    /** Where a new child goes: after the others. */
    public final int nextIndex() {
        return this.getChildCount();
    }

    public final int getInsertIndex() {
        return this.getChildCount();
    }

    public final int getDepth() {
        return this.getChildCount();
    }

    public int topLayer() {
        return this.getChildCount();
    }

    public int getLayer() {
        return this.getChildCount();
    }

    public int nextLayer() {
        return this.getChildCount();
    }

    public int nextId() {
        return this.getChildCount();
    }

    public int getDialogId() {
        return this.getChildCount();
    }

    public int getContentBounds() {
        return this.getChildCount();
    }

    public int currentIndex() {
        return this.getChildCount();
    }

    public int getPopupLayer() {
        return this.getChildCount();
    }

    /** Puts a child at a layer (a child index). */
    public final void attach(Widget child, int layer) {
        this.insertChild(child, layer);
    }

    public final void addToLayer(Widget child, int layer) {
        this.insertChild(child, layer);
    }

    public final int layerIndex() {
        return this.getChildCount();
    }

    public final void openPopup(Widget dialog, int layer) {
        this.showDialog(dialog, layer);
    }

    /** Puts a dialog at a layer, centred over this widget, with the keyboard focus. */
    public void showDialog(Widget dialog, int layer) {
        this.insertChild(dialog, layer);
        dialog.adjustSize();
        dialog.setPosition(this.getInnerX() + (this.getInnerWidth() - dialog.width) / 2, this.getInnerY() + (this.getInnerHeight() - dialog.height) / 2);
        FocusManager.requestFocus(dialog);
    }

    /**
     * Puts a dialog on top, placed by the alignment within this widget (centred without one), with
     * the keyboard focus.
     */
    public final void showAt(Widget dialog, Alignment2 alignment) {
        if (alignment == null) {
            alignment = Alignment2.CENTER;
        }
        this.addChild(dialog);
        dialog.adjustSize();
        dialog.setPosition(this.getInnerX() + alignment.computeX(this.getInnerWidth(), dialog.width),
                this.getInnerY() + alignment.computeY(this.getInnerHeight(), dialog.height));
        FocusManager.requestFocus(dialog);
    }

    /** Takes a window off this widget. */
    public void closeWindow(Widget window) {
        this.removeChild(window);
    }

    /** Takes this widget off its parent. */
    public void dismiss() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    public final Widget childAt(int index) {
        return this.getChild(index);
    }

    public final int indexOf(Widget child) {
        return this.children != null ? this.children.indexOf(child, true) : -1;
    }

    public final int indexOfChild(Widget child) {
        return this.indexOf(child);
    }

    public void addChild(Widget child) {
        this.insertChild(child, this.getChildCount());
    }

    public void insertChild(Widget child, int index) {
        if (child == null) {
            throw new NullPointerException("child");
        }
        if (child == this) {
            throw new IllegalArgumentException("can't add to self");
        }
        if (child.parent != null) {
            throw new IllegalArgumentException("child widget already in tree");
        }
        if (this.children == null) {
            this.children = new CopyOnWriteStack<>(true, 4, Widget.class);
        }
        if (index < 0 || index > this.children.size) {
            throw new IndexOutOfBoundsException("index");
        }
        child.setParent(this);
        this.children.insert(index, child);
        if (this.canvas != null) {
            child.recursivelySetGUI(this.canvas);
        }
        // A detached widget's position counts from the parent's inner corner once added.
        child.moveBy(this.getInnerX(), this.getInnerY());
        this.childAdded(child);
    }

    public void addChild(Widget child, int index) {
        this.insertChild(child, index);
    }

    public void addActorAt(Widget child, int index) {
        this.insertChild(child, index);
    }

    public void add(Widget child) {
        this.addChild(child);
    }

    public final void add(Widget child, int index) {
        this.addChild(child, index);
    }

    public void addActor(Widget child) {
        this.addChild(child);
    }

    public void addComponent(Widget child) {
        this.addChild(child);
    }

    public void addWidget(Widget child) {
        this.addChild(child);
    }

    public final void addWidget(Widget child, int index) {
        this.addChild(child, index);
    }

    public void attachChild(Widget child) {
        this.addChild(child);
    }

    /** @return true if the child was found and removed */
    public boolean removeChild(Widget child) {
        int index = this.indexOf(child);
        if (index < 0) {
            return false;
        }
        this.removeActorAt(index);
        return true;
    }

    public boolean removeComponent(Widget child) {
        return this.removeChild(child);
    }

    public boolean remove(Widget child) {
        return this.removeChild(child);
    }

    /** Removes the child; with dispose set the removed child is disposed too (a choice: the tree names no other meaning). */
    public final boolean remove(Widget child, boolean dispose) {
        boolean removed = this.removeChild(child);
        if (removed && dispose) {
            child.dispose();
        }
        return removed;
    }

    public Widget removeActorAt(int index) {
        Widget child = this.children.removeIndex(index);
        this.unparent(child);
        if (this.lastChildMouse == child) {
            this.lastChildMouse = null;
        }
        this.childRemoved(child);
        return child;
    }

    public final Widget removeChildAt(int index) {
        return this.removeActorAt(index);
    }

    public final Widget removeChild(int index) {
        return this.removeActorAt(index);
    }

    public final Widget removeAt(int index) {
        return this.removeActorAt(index);
    }

    public final void insertAt(Widget child, int index) {
        this.insertChild(child, index);
    }

    public void clearChildren() {
        while (this.getChildCount() > 0) {
            this.removeActorAt(this.getChildCount() - 1);
        }
    }

    public final void removeAllChildren() {
        this.clearChildren();
    }

    /** Takes this widget out of its parent. */
    public final void detach() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    public final boolean isDescendantOf(Widget ancestor) {
        for (Widget w = this; w != null; w = w.parent) {
            if (w == ancestor) {
                return true;
            }
        }
        return false;
    }

    private void unparent(Widget child) {
        if (this.focusChild == child) {
            child.recursivelyClearFocus();
            this.focusChild = null;
        }
        child.parent = null;
        child.moveBy(-this.getInnerX(), -this.getInnerY());
        if (this.canvas != null) {
            child.recursivelySetGUI(null);
        }
    }

    final void recursivelySetGUI(InputEvent2 gui) {
        InputEvent2 old = this.canvas;
        if (old != null && gui == null) {
            this.onDetach(old);
        }
        this.canvas = gui;
        this.state.setClock(gui);
        if (gui != null && old == null) {
            this.refreshStyle();
            this.onAttach(gui);
        }
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            this.getChild(i).recursivelySetGUI(gui);
        }
    }

    /** Sets the parent link; a widget that can only live in certain parents checks it here. */
    public void setParent(Widget parent) {
        this.parent = parent;
    }

    /** Called when the widget is shown: a popup opened, a tab page selected. */
    public void onShown() {
    }

    /** Called when the widget joins a GUI. */
    public void onAttach(InputEvent2 gui) {
    }

    /** Called when the widget leaves its GUI. */
    public void onDetach(InputEvent2 gui) {
    }

    public void childAdded(Widget child) {
        this.childrenChanged(child);
    }

    /** Takes the child out (its callers drop a dialog or screen from its host). */
    public final void onChildRemoved(Widget child) {
        this.removeChild(child);
    }

    public void childRemoved(Widget child) {
        this.childrenChanged(child);
    }

    public void childrenChanged(Widget child) {
        this.invalidateLayout();
    }

    /** Releases the widget's resources; children are disposed with it. */
    public void dispose() {
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            this.getChild(i).dispose();
        }
    }

    /** The widget is done with: it lets go of what it holds. */
    public void release() {
        this.destroy();
    }

    public final void destroy() {
        this.dispose();
    }

    // ---------------------------------------------------------------- geometry

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public final int getRight() {
        return this.x + this.width;
    }

    public final int getBottom() {
        return this.y + this.height;
    }

    public final int getLeft() {
        return this.x;
    }

    public final int getTop() {
        return this.y;
    }

    public final int getAbsX() {
        return this.x;
    }

    public final int getScreenY() {
        return this.y;
    }

    public final int getRightEdge() {
        return this.getRight();
    }

    public final int getOuterHeight() {
        return this.height;
    }

    /** The size of the GUI this widget is in, 0 when detached. */
    public final int getScreenWidth() {
        return this.canvas != null ? this.canvas.width : 0;
    }

    public final int getScreenHeight() {
        return this.canvas != null ? this.canvas.height : 0;
    }

    /** The top edge of the GUI's inner area. */
    public final int getMinY() {
        return this.canvas != null ? this.canvas.getInnerY() : 0;
    }

    /** The left edge of the GUI's inner area. */
    public final int getMinX() {
        return this.canvas != null ? this.canvas.getInnerX() : 0;
    }

    public final int getInnerX() {
        return this.x + this.borderLeft;
    }

    public final int getInnerY() {
        return this.y + this.borderTop;
    }

    public final int getInnerLeft() {
        return this.getInnerX();
    }

    public final int getInnerTop() {
        return this.getInnerY();
    }

    public final int getContentX() {
        return this.getInnerX();
    }

    public final int getContentY() {
        return this.getInnerY();
    }

    public final int contentWidth() {
        return this.getContentWidth();
    }

    public final int contentHeight() {
        return this.getContentHeight();
    }

    public final int getLeftPadding() {
        return this.borderLeft;
    }

    public final int getInsetLeft() {
        return this.borderLeft;
    }

    public final int getInsetTop() {
        return this.borderTop;
    }

    public final int getTopPadding() {
        return this.borderTop;
    }

    public final int getContentWidth() {
        return this.getInnerWidth();
    }

    public final int getContentHeight() {
        return this.getInnerHeight();
    }

    public final int getWidthBound() {
        return this.getRight();
    }

    public final int getInnerWidth() {
        return Math.max(0, this.width - this.borderLeft - this.borderRight);
    }

    public final int getInnerHeight() {
        return Math.max(0, this.height - this.borderTop - this.borderBottom);
    }

    public final int getInnerRight() {
        return this.x + Math.max(this.borderLeft, this.width - this.borderRight);
    }

    public final int getInnerBottom() {
        return this.y + Math.max(this.borderTop, this.height - this.borderBottom);
    }

    public final int innerLeft() {
        return this.getInnerX();
    }

    public final int innerTop() {
        return this.getInnerY();
    }

    public final int innerRight() {
        return this.getInnerRight();
    }

    public final int innerBottom() {
        return this.getInnerBottom();
    }

    /** Where content (text) starts: the inner top-left corner. */
    public final int getBaseX() {
        return this.getInnerX();
    }

    public final int getBaseY() {
        return this.getInnerY();
    }

    public final int getHorizontalInsets() {
        return this.borderLeft + this.borderRight;
    }

    public final int getVerticalInsets() {
        return this.borderTop + this.borderBottom;
    }

    /** The size this widget needs to hold the child: the child's preferred size plus the insets. */
    public final int widthOf(Widget child) {
        return child.getPreferredWidth() + this.getHorizontalInsets();
    }

    public final int heightOf(Widget child) {
        return child.getPreferredHeight() + this.getVerticalInsets();
    }

    public final boolean contains(int px, int py) {
        return px >= this.x && py >= this.y && px < this.x + this.width && py < this.y + this.height;
    }

    /** Moves the widget (and with it all children) to an absolute position. */
    public void setPosition(int x, int y) {
        this.moveBy(x - this.x, y - this.y);
    }

    public final void moveTo(int x, int y) {
        this.setPosition(x, y);
    }

    public final void setLocation(int x, int y) {
        this.setPosition(x, y);
    }

    public final void setOrigin(int x, int y) {
        this.setPosition(x, y);
    }

    private void moveBy(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        this.x += dx;
        this.y += dy;
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            this.getChild(i).moveBy(dx, dy);
        }
        this.positionChanged();
    }

    public void positionChanged() {
    }

    /** Sets the outer size; a change lays the widget out again. */
    public void setSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("negative size");
        }
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;
        this.sizeChanged();
    }

    public void sizeChanged() {
        this.invalidateLayoutLocally();
    }

    public final void applySize(int width, int height) {
        this.setSize(width, height);
    }

    public void setDimensions(int width, int height) {
        this.setSize(width, height);
    }

    public final void resize(int width, int height) {
        this.setSize(width, height);
    }

    /** Sets the insets (top, left, bottom, right). */
    public void setPadding(int top, int left, int bottom, int right) {
        if (this.borderTop != top || this.borderLeft != left || this.borderBottom != bottom || this.borderRight != right) {
            this.borderTop = top;
            this.borderLeft = left;
            this.borderBottom = bottom;
            this.borderRight = right;
            this.invalidateLayout();
        }
    }

    /** Sets the insets: vertical above and below, horizontal left and right. */
    public void setPadding(int vertical, int horizontal) {
        this.setPadding(vertical, horizontal, vertical, horizontal);
    }

    public final void setBorder(int size) {
        this.setPadding(size, size, size, size);
    }

    /** Sizes this widget so that its right and bottom edges reach the given coordinates. */
    public final void setExtent(int right, int bottom) {
        this.setSize(right - this.x, bottom - this.y);
    }

    public final void setWidth(int width) {
        this.setSize(width, this.height);
    }

    public final int getParentWidth() {
        return this.parent != null ? this.parent.width : 0;
    }

    public final int getParentHeight() {
        return this.parent != null ? this.parent.height : 0;
    }

    /** Sets the size to the preferred size, clamped by the max size. */
    public void adjustSize() {
        this.setSize(constrain(this.getPreferredWidth(), this.getMinWidth(), this.getMaxWidth()),
                constrain(this.getPreferredHeight(), this.getMinHeight(), this.getMaxHeight()));
        this.validateLayout();
    }

    public final void pack() {
        this.adjustSize();
    }

    public void measure() {
        this.adjustSize();
    }

    /** Packs the widget to its preferred size, but not below width x height. */
    public final void pack(int width, int height) {
        this.setMinSize(width, height);
        this.adjustSize();
    }

    /** Clamps value into [min, max]; a max below min gives min. */
    public static int constrain(int value, int min, int max) {
        if (max > 0) {
            value = Math.min(value, max);
        }
        return Math.max(value, min);
    }

    public static int clampSize(int value, int min, int max) {
        return constrain(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return constrain(value, min, max);
    }

    /** The preferred size clamped by min and max (TWL's computeSize). */
    public static int fitSize(int min, int preferred, int max) {
        return constrain(preferred, min, max);
    }

    // ---------------------------------------------------------------- sizes

    public int getMinWidth() {
        return Math.max(this.minWidth, this.getHorizontalInsets());
    }

    public int getMinHeight() {
        return Math.max(this.minHeight, this.getVerticalInsets());
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    /** The preferred size of the inner area; a plain widget wants none. */
    public int layoutWidth() {
        return 0;
    }

    public int layoutHeight() {
        return 0;
    }

    public int getPreferredWidth() {
        return Math.max(this.getMinWidth(), this.getHorizontalInsets() + this.layoutWidth());
    }

    public int getPreferredHeight() {
        return Math.max(this.getMinHeight(), this.getVerticalInsets() + this.layoutHeight());
    }

    public final int getPrefWidth() {
        return this.getPreferredWidth();
    }

    public final int getPrefHeight() {
        return this.getPreferredHeight();
    }

    public final int prefWidth() {
        return this.getPreferredWidth();
    }

    public final int prefHeight() {
        return this.getPreferredHeight();
    }

    public final int measureWidth() {
        return this.getPreferredWidth();
    }

    public final int measureHeight() {
        return this.getPreferredHeight();
    }

    /** The min size raised to the preferred size where the max allows it. */
    public final int getEffectiveMinWidth() {
        return Math.max(this.getMinWidth(), Math.min(this.getPreferredWidth(), this.getMaxWidth()));
    }

    public final int getEffectiveMinHeight() {
        return Math.max(this.getMinHeight(), Math.min(this.getPreferredHeight(), this.getMaxHeight()));
    }

    /** The sizes a caller set, without the widget's own computation. */
    public final int userMinWidth() {
        return this.minWidth;
    }

    public final int userMinHeight() {
        return this.minHeight;
    }

    public final int userMaxWidth() {
        return this.maxWidth;
    }

    public final int userMaxHeight() {
        return this.maxHeight;
    }

    public final int lowerWidth() {
        return this.getMinWidth();
    }

    public final int lowerHeight() {
        return this.getMinHeight();
    }

    public final int upperWidth() {
        return this.getMaxWidth();
    }

    public final int upperHeight() {
        return this.getMaxHeight();
    }

    public void setMinSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("negative size");
        }
        if (this.minWidth == width && this.minHeight == height) {
            return;
        }
        this.minWidth = width;
        this.minHeight = height;
        this.invalidateLayout();
    }

    public final void setMinWidth(int width) {
        this.setMinSize(width, this.minHeight);
    }

    public final void setMinHeight(int height) {
        this.setMinSize(this.minWidth, height);
    }

    public final void setMaximumSize(int width, int height) {
        this.setMaxSize(width, height);
    }

    public final void setMinimumSize(int width, int height) {
        this.setMinSize(width, height);
    }

    public void setMaxSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("negative size");
        }
        if (this.maxWidth == width && this.maxHeight == height) {
            return;
        }
        this.maxWidth = width;
        this.maxHeight = height;
        this.invalidateLayout();
    }

    public final void setMaxWidth(int width) {
        this.setMaxSize(width, this.maxHeight);
    }

    /** Fixes the preferred size by setting min and max to it. */
    public final void setPreferredSize(int width, int height) {
        this.setMinSize(width, height);
        this.setMaxSize(width, height);
    }

    public final void setPrefSize(int width, int height) { this.setPreferredSize(width, height); }

    // ---------------------------------------------------------------- layout

    /** Marks this widget and its ancestors for layout. */
    public void invalidateLayout() {
        this.invalidateLayoutLocally();
        if (this.parent != null) {
            this.parent.childInvalidateLayout(this);
        }
    }

    public final void invalidateLayoutLocally() {
        this.layoutInvalid = true;
    }

    public final void invalidateParentLayout() {
        if (this.parent != null) {
            this.parent.invalidateLayout();
        }
    }

    public void childInvalidateLayout(Widget child) {
        this.invalidateLayout();
    }

    /** Lays this widget and then its children out if anything changed since the last pass. */
    public final void validateLayout() {
        if (this.layoutInvalid && !this.validating) {
            this.layoutInvalid = false;
            this.validating = true;
            try {
                this.layout();
            } finally {
                this.validating = false;
            }
        }
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            Widget child = this.getChild(i);
            child.applyAnchor();
            child.validateLayout();
        }
    }

    /** Set while layout() runs, and while validateLayout runs the widget's layout. */
    private boolean layingOut, validating;

    /**
     * The layout hook: places the children. A layout that asks for the layout again from inside it
     * (SkillSelectDialog's and BattleMenu's layoutChildren call layout()) is
     * already in it: the call returns.
     */
    public void layout() {
        if (this.layingOut) {
            return;
        }
        this.layingOut = true;
        try {
            this.layoutChildren();
        } finally {
            this.layingOut = false;
        }
    }

    /** Places the children; a plain widget leaves them where they are. */
    public void layoutChildren() {
    }

    public final void invalidate() {
        this.invalidateLayout();
    }

    public final void relayout() {
        this.invalidateLayout();
    }

    public final void invalidateHierarchy() {
        this.invalidateLayout();
    }

    /** Lays the widget out now at its preferred size (its callers place it by that size next). */
    public final void updateLayout() {
        this.adjustSize();
    }

    public void refreshLayout() {
        this.invalidateLayout();
    }

    /** Something the widget shows changed: lay it out again. */
    public void update() {
        this.invalidateLayout();
    }

    /** The tooltip field was set: show the new one (see updateTooltip). */
    public void refresh() {
        this.updateTooltip();
    }

    public void validate() {
        this.validateLayout();
    }

    public final void revalidate() {
        this.validateLayout();
    }

    /** Asks the backend to draw a frame (libGDX renders on request when not continuous). */
    public final void repaint() {
        if (Gdx.graphics != null) {
            Gdx.graphics.requestRendering();
        }
    }

    /** Keeps this widget at the alignment in its parent's inner area, offset by dx, dy. */
    public void anchor(Alignment2 alignment, int dx, int dy) {
        this.anchor = alignment;
        this.anchorX = dx;
        this.anchorY = dy;
        this.applyAnchor();
    }

    public final void setAnchor(Alignment2 alignment, int dx, int dy) {
        this.anchor(alignment, dx, dy);
    }

    public final void setAnchor(Alignment2 alignment) {
        this.anchor(alignment, 0, 0);
    }

    public final void anchorTo(Alignment2 alignment, int dx, int dy) {
        this.anchor(alignment, dx, dy);
    }

    public final void clearAnchors() {
        this.anchor = null;
    }

    public final Alignment2 getAnchor() {
        return this.anchor;
    }

    public final boolean isAnchored() {
        return this.anchor != null;
    }

    /** Places this widget once at the alignment in its parent's inner area, offset by dx, dy. */
    public final void alignTo(Alignment2 alignment, int dx, int dy) {
        Alignment2 kept = this.anchor;
        int keptX = this.anchorX;
        int keptY = this.anchorY;
        this.anchor(alignment, dx, dy);
        this.anchor = kept;
        this.anchorX = keptX;
        this.anchorY = keptY;
    }

    public final void alignTo(Alignment2 alignment) {
        this.alignTo(alignment, 0, 0);
    }

    /** Places this widget once at the alignment, kept margin pixels in from that edge. */
    public final void align(Alignment2 alignment, int margin) {
        this.alignTo(alignment, (1 - alignment.horizontalFactor) * margin, (1 - alignment.verticalFactor) * margin);
    }

    public final void align(Alignment2 alignment) {
        this.alignTo(alignment, 0, 0);
    }

    public final void center(Alignment2 alignment) {
        this.align(alignment);
    }

    public void setAlignment(Alignment2 alignment, int dx, int dy) {
        this.anchor(alignment, dx, dy);
    }

    public void setAlignment(Alignment2 alignment) {
        this.anchor(alignment, 0, 0);
    }

    final void applyAnchor() {
        Widget p = this.parent;
        if (this.anchor != null && p != null) {
            this.setPosition(p.getInnerX() + this.anchor.computeX(p.getInnerWidth(), this.width) + this.anchorX,
                    p.getInnerY() + this.anchor.computeY(p.getInnerHeight(), this.height) + this.anchorY);
        }
    }

    /** Places one child over the whole inner area. */
    public final void layoutChild(Widget child) {
        child.setPosition(this.getInnerX(), this.getInnerY());
        child.setSize(this.getInnerWidth(), this.getInnerHeight());
    }

    // ---------------------------------------------------------------- theme

    public void setTheme(String theme) {
        if (theme == null) {
            throw new NullPointerException("theme");
        }
        this.styleName = theme;
    }

    public final void setStyle(String theme) {
        this.setTheme(theme);
    }

    public final void setStyleName(String theme) {
        this.setTheme(theme);
    }

    public final void setStyleClass(String theme) {
        this.setTheme(theme);
    }

    /** Applies the GUI's theme for this widget's style name again, if the GUI has a skin. */
    public void refreshStyle() {
        InputEvent2 gui = this.canvas;
        if (gui != null && gui.themes != null) {
            Renderable2 theme = gui.themes.lookup(this.styleName, false, false);
            if (theme != null) {
                this.attach(theme);
            }
        }
    }

    public final void setName(String theme) {
        this.setTheme(theme);
    }

    public final void setRole(String theme) {
        this.setTheme(theme);
    }

    /** The animation state, for children that share it. */
    public final TimedFlagMap getSkin() {
        return this.state;
    }

    public final void setId(String theme) {
        this.setTheme(theme);
    }

    public final void addName(String theme) {
        this.setTheme(theme);
    }

    public final void addStyle(String theme) {
        this.setTheme(theme);
    }

    public final String getTheme() {
        return this.styleName;
    }

    /**
     * Applies the theme's base parameters: insets and size limits (each through its own hook, which
     * a widget of fixed size overrides) and the background.
     */
    public void attach(Renderable2 theme) {
        this.applyThemeBorder(theme);
        this.applyThemeMinSize(theme);
        this.applyThemeMaxSize(theme);
        this.applyThemeBackground(theme);
        this.invalidateLayout();
    }

    public void applyThemeBackground(Renderable2 theme) {
        this.background = ((AttributeReader) theme).getPaint("background");
    }

    public void applyThemeBorder(Renderable2 theme) {
        AttributeReader params = (AttributeReader) theme;
        this.setPadding(params.getInt(this.borderTop, "paddingTop"), params.getInt(this.borderLeft, "paddingLeft"),
                params.getInt(this.borderBottom, "paddingBottom"), params.getInt(this.borderRight, "paddingRight"));
    }

    public void applyThemeMinSize(Renderable2 theme) {
        AttributeReader params = (AttributeReader) theme;
        this.minWidth = params.getInt(this.minWidth, "minWidth");
        this.minHeight = params.getInt(this.minHeight, "minHeight");
    }

    public void applyThemeMaxSize(Renderable2 theme) {
        AttributeReader params = (AttributeReader) theme;
        this.maxWidth = params.getInt(this.maxWidth, "maxWidth");
        this.maxHeight = params.getInt(this.maxHeight, "maxHeight");
    }

    // ---------------------------------------------------------------- state

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (!visible) {
                this.recursivelyClearFocus();
                if (this.parent != null && this.parent.focusChild == this) {
                    this.parent.focusChild = null;
                }
            }
            this.invalidateParentLayout();
        }
    }

    public void setActive(boolean active) {
        this.setVisible(active);
    }

    public final void setShown(boolean visible) {
        this.setVisible(visible);
    }

    public final boolean isShown() {
        return this.isVisible();
    }

    /** Whether the widget is visible and in a GUI. */
    public final boolean isShowing() {
        return this.visible && this.canvas != null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            this.state.setFlag(DISABLED, !enabled);
            if (!enabled) {
                this.recursivelyClearFocus();
                if (this.parent != null && this.parent.focusChild == this) {
                    this.parent.focusChild = null;
                }
            }
        }
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public final void setFader(ColorFader fader) {
        this.fader = fader;
    }

    public final void setBackground(ColorFader fader) {
        this.setFader(fader);
    }

    public final void addBackdrop(ColorFader fader) {
        this.setFader(fader);
    }

    public final void addEffect(ColorFader fader) {
        this.setFader(fader);
    }

    public final void setPaintable(ColorFader fader) {
        this.setFader(fader);
    }

    public final void enableClipping() {
        this.clipping = true;
    }

    public void setTooltip(Object content) {
        this.tooltip = content;
    }

    /** A disabled button's detail line, shown as its tooltip. */
    public final void setDetail(String text) {
        this.setTooltip(text);
    }

    /** The pointer came onto the widget while it has a tooltip: the desktop shows it below the widget. */
    public void showTooltip() {
        Console.tooltips.show(this, this.tooltip, Alignment2.BOTTOM);
    }

    /** The pointer left the widget whose tooltip was up, or the tooltip was taken away. */
    public void hideTooltip() {
        Console.tooltips.hide();
    }

    public final void setTooltipDelay(int millis) {
        this.tooltipDelay = millis;
    }

    /** Read-only slots call it with 0 beside their explaining tooltip: the tooltip shows at once. */
    public final void setTabIndex(int millis) {
        this.setTooltipDelay(millis);
    }

    /** The dex buttons' delay; taken as the tooltip delay (a choice: the tree sets no other delay on buttons). */
    public final void setCooldown(int millis) {
        this.setTooltipDelay(millis);
    }

    /** The tooltip field changed: the GUI shows the new one if this widget's tooltip is up. */
    public final void updateTooltip() {
        if (this.canvas != null) {
            this.canvas.tooltipChanged(this);
        }
    }

    public Object getValue() {
        return this.tooltip;
    }

    public void setValue(Object content) {
        this.setTooltip(content);
    }

    // ---------------------------------------------------------------- focus

    public final boolean hasFocus() {
        return this.parent == null ? this.canvas == this : this.parent.focusChild == this && this.parent.hasFocus();
    }

    public final boolean isFocused() {
        return this.hasFocus();
    }

    public final boolean canAcceptFocus() {
        return this.focusable && this.visible && this.enabled;
    }

    public final boolean canFocus() {
        return this.canAcceptFocus();
    }

    /** Gives this widget the keyboard focus, taking each ancestor's focus along the way. */
    public void requestFocus() {
        this.requestFocus(FocusType.MANUAL);
    }

    final void requestFocus(FocusType cause) {
        if (this.parent == null || !this.canAcceptFocus() && this.getChildCount() == 0) {
            return;
        }
        this.parent.requestFocus(FocusType.CHILD_FOCUSED);
        this.parent.setFocusChild(this, cause);
    }

    /** Gives a child of this widget the focus inside it. */
    public final void focusChild(Widget child) {
        this.setFocusChild(child, FocusType.MANUAL);
    }

    final void setFocusChild(Widget child, FocusType cause) {
        if (this.focusChild == child) {
            return;
        }
        Widget old = this.focusChild;
        if (old != null) {
            old.recursivelyClearFocus();
        }
        this.focusChild = child;
        if (child != null) {
            child.state.setFlag(KEYBOARD_FOCUS, true);
            child.onFocusChange(cause, old);
            this.onChildFocus(child);
        }
    }

    public final void setFocused(boolean focused) {
        if (focused) {
            this.requestFocus();
        } else {
            this.releaseFocus();
        }
    }

    public final void releaseFocus() {
        if (this.parent != null && this.parent.focusChild == this) {
            this.recursivelyClearFocus();
            this.parent.focusChild = null;
        }
    }

    final void recursivelyClearFocus() {
        // Read before the child is cleared: a child may share this state, whose flag only the one in the focus chain holds.
        boolean focused = this.state.canEnter(KEYBOARD_FOCUS) && this.parent != null && this.parent.focusChild == this;
        if (this.focusChild != null) {
            this.focusChild.recursivelyClearFocus();
            this.focusChild = null;
        }
        if (focused) {
            this.state.setFlag(KEYBOARD_FOCUS, false);
            this.onFocusLost();
        }
    }

    /** A child took the focus. */
    public void onChildFocus(Widget child) {
    }

    public void onFocusGained() {
    }

    /** The widget got the focus, for the cause, from previous (may be null). */
    public void onFocusChange(FocusType cause, Widget previous) {
        this.onFocusGained();
    }

    /** The widget was hidden or taken away by its owner. */
    public void onHide() {
    }

    public void onFocusLost() {
    }

    /**
     * Moves the focus to the next (or previous) focusable child, wrapping around.
     * @return true if a child took the focus
     */
    public void selectNext() { this.focusNextChild(false); }

    public void selectPrevious() { this.focusNextChild(true); }

    public final boolean focusNext() { return this.focusNextChild(false); }

    public final boolean focusPrevious() { return this.focusNextChild(true); }

    public final boolean focusNextChild(boolean backwards) {
        int n = this.getChildCount();
        if (n == 0) {
            return false;
        }
        int start = this.focusChild != null ? this.indexOf(this.focusChild) : backwards ? 0 : -1;
        for (int i = 1; i <= n; i++) {
            Widget c = this.getChild(Math.floorMod(start + (backwards ? -i : i), n));
            if (c.canAcceptFocus()) {
                c.requestFocus(FocusType.FOCUS_KEY);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- events

    /** The widget's own event handling; true consumes the event. */
    public boolean handleEvent(InputEvent event) {
        // Tab moves the keyboard focus between the children.
        if (event.type == 9 && event.keyCode == 61 && this.getChildCount() > 0) {
            return this.focusNextChild((event.modifiers & (InputEvent.MODIFIER_LSHIFT | InputEvent.MODIFIER_RSHIFT)) != 0);
        }
        return false;
    }

    public final boolean handleKey(InputEvent event) {
        return this.handleEvent(event);
    }

    public final boolean onKeyEvent(InputEvent event) {
        return this.handleEvent(event);
    }

    /**
     * Routes an event: key events go down the focus chain first, pointer events to the child
     * under the pointer (with enter/exit events when that child changes), then to handleEvent.
     * @return the widget that used the event, or null
     */
    public Widget routeEvent(InputEvent event) {
        if (!this.visible) {
            return null;
        }
        if (event.type == 9 || event.type == 10) {
            Widget child = this.focusChild;
            if (child != null && child.visible && child.enabled) {
                Widget used = child.routeEvent(event);
                if (used != null) {
                    return used;
                }
            }
            return this.enabled && this.handleEvent(event) ? this : null;
        }
        if (event.isMouseEvent()) {
            Widget child = event.type == 7 ? null : this.childForEvent(event);
            if (this.lastChildMouse != child) {
                if (this.lastChildMouse != null) {
                    this.lastChildMouse.routeEvent(event.withType(7));
                }
                this.lastChildMouse = child;
                if (child != null) {
                    child.routeEvent(event.withType(1));
                }
            }
            if (event.type == 1 || event.type == 7) {
                this.state.setFlag(HOVER, event.type == 1);
            }
            if (child != null && child.enabled && event.type != 1 && event.type != 7) {
                Widget used = child.routeEvent(event);
                if (used != null) {
                    if (event.type == 3 && child.canAcceptFocus()) {
                        child.requestFocus(FocusType.MOUSE_BTNDOWN);
                    }
                    return used;
                }
            }
            if (event.type == 3) {
                this.state.setFlag(PRESS_EVENT, true);
            } else if (event.type == 4) {
                this.state.setFlag(PRESS_EVENT, false);
            }
            return this.enabled && this.handleEvent(event) ? this : null;
        }
        Widget used = null;
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            Widget w = this.getChild(i).routeEvent(event);
            if (used == null) {
                used = w;
            }
        }
        return this.handleEvent(event) ? this : used;
    }

    /**
     * The topmost enabled child that takes the pointer's event (consumesTouch: an open popup takes
     * them all), or null; a disabled one lets it through to what lies below (a spinner's value
     * under its idle editor).
     */
    public final Widget childForEvent(InputEvent event) {
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            Widget c = this.getChild(i);
            if (c.visible && c.enabled && c.touchable && c.consumesTouch(event)) {
                return c;
            }
        }
        return null;
    }

    /** Whether the pointer of the event is over this widget. */
    public boolean consumesTouch(InputEvent event) {
        return this.visible && this.contains(event.x, event.y);
    }

    /** The deepest widget the pointer is over, as the last pointer events found it. */
    public Widget currentTarget() {
        Widget w = this;
        while (w.lastChildMouse != null) {
            w = w.lastChildMouse;
        }
        return w;
    }

    /** The top-most visible child containing the point, or null. */
    public Widget getChildAt(int px, int py) {
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            Widget c = this.getChild(i);
            if (c.visible && c.enabled && c.touchable && c.contains(px, py)) {
                return c;
            }
        }
        return null;
    }

    /** The deepest visible and enabled widget at the point, this widget if no child holds it. */
    public final Widget findWidget(int px, int py) {
        Widget c = this.getChildAt(px, py);
        return c != null ? c.findWidget(px, py) : this;
    }

    /** The widget under a point. */
    public final Widget getWidgetAt(int px, int py) {
        return this.findWidget(px, py);
    }

    public final Widget findComponent(int px, int py) {
        return this.findWidget(px, py);
    }

    public final Widget hitTest(int px, int py) {
        return this.findWidget(px, py);
    }

    // ---------------------------------------------------------------- per frame

    /** Runs once per frame before drawing: update() on every visible widget. */
    public void act(InputEvent2 gui, int a, int b, int c, int d) {
        this.update(gui);
        // An update may take children off (a screen that ends itself), so the count is read anew.
        for (int i = 0; i < this.getChildCount(); i++) {
            Widget child = this.getChild(i);
            if (child.visible) {
                child.act(gui, a, b, c, d);
            }
        }
    }

    /** Per-frame hook. */
    public void update(InputEvent2 gui) {
    }

    /** Draws the widget's own content, the children, and the overlay. */
    public void draw(InputEvent2 gui) {
        Color tint = null;
        if (this.fader != null) {
            this.fader.update();
            if (gui.batch != null && this.fader.dirty) {
                tint = gui.batch.getColor().cpy();
                float[] c = this.fader.colors;
                gui.batch.setColor(tint.r * c[0], tint.g * c[1], tint.b * c[2], tint.a * c[3]);
            }
        }
        try {
            this.drawTinted(gui);
        } finally {
            if (tint != null) {
                gui.batch.setColor(tint);
            }
        }
    }

    private void drawTinted(InputEvent2 gui) {
        if (this.background != null) {
            this.background.draw(this.state, this.x, this.y, this.width, this.height);
        }
        this.render(gui);
        if (this.clipping) {
            gui.pushClip(this.getInnerX(), this.getInnerY(), this.getInnerWidth(), this.getInnerHeight());
        }
        try {
            for (int i = 0, n = this.getChildCount(); i < n; i++) {
                Widget child = this.getChild(i);
                if (child.visible) {
                    child.draw(gui);
                }
            }
        } finally {
            if (this.clipping) {
                gui.popClip();
            }
        }
        this.renderOverlay(gui);
    }

    /** Draws the widget's own content; a plain widget has none. */
    public void render(InputEvent2 gui) {
    }

    /** Draws above the children. */
    public void renderOverlay(InputEvent2 gui) {
    }

    /** Draws what a drag that started on this widget carries, at the pointer (mouseX, mouseY). */
    public void paintDragOverlay(InputEvent2 gui, int mouseX, int mouseY, int modifiers) {
    }
}
