/*
 * Scrolls one content widget inside a clipping viewport, with fixed children: the viewport at
 * index 0, the horizontal scrollbar at 1, the vertical at 2, and an optional drag button at 3.
 * layoutChildren picks which scrollbars to show from the content size and scroll mode, then sizes
 * the bars, viewport and content and offsets the content by the scrollbar values. One PositionSync
 * is registered as change listener on both bars, and a touch gesture tracker is added to the input
 * processor on attach. updateFling turns a fling velocity into scrollbar values once per frame,
 * from act or else from draw. Child edits other than through setContent are refused.
 */
package app.game;

public final class ScrollPane extends Widget {

    public static final InternedName DOWN_ARROW_ARMED = InternedName.intern("downArrowArmed");
    public static final InternedName RIGHT_ARROW_ARMED = InternedName.intern("rightArrowArmed");
    public static final InternedName H_SCROLLBAR_VISIBLE = InternedName.intern("horizontalScrollbarVisible");
    public static final InternedName V_SCROLLBAR_VISIBLE = InternedName.intern("verticalScrollbarVisible");

    public static final Vec2 DEFAULT_STATE;

    /**
     * The single scrolled widget, kept as the viewport's only child by setContent.
     */
    public Widget content;

    /**
     * Its position and size in layoutChildren define the visible window onto the content.
     */
    public final Widget viewport;

    public final Scrollbar hScrollbar;
    public final Scrollbar vScrollbar;

    /**
     * In layoutChildren, 2 turns off horizontal scrolling and 3 turns off vertical scrolling;
     * setScrollMode rejects 0.
     */
    public int scrollMode = 1;
    /**
     * Created or removed in attach according to hasDragButton, always at child index 3.
     */
    public DraggableButton dragButton;
    /**
     * gridX moves the horizontal bar's left edge; gridY is added to the area height the bar sits
     * at the bottom of.
     */
    public GridDimension hScrollbarOffset;
    /**
     * gridX is added to the area width the vertical bar sits at the right of; gridY moves its top
     * edge.
     */
    public GridDimension vScrollbarOffset;
    /**
     * Gap kept between the content area and a shown scrollbar, gridX beside the vertical bar and
     * gridY above the horizontal one.
     */
    public GridDimension contentScrollbarSpacing;
    /**
     * When set, layoutChildren makes the content at least as large as the viewport.
     */
    public boolean fillViewport;
    public boolean scrollbarsAlwaysVisible;
    // Bits 1/2: horizontal scrollbar was shown/hidden, bits 4/8: vertical scrollbar was shown/hidden since the last reset.
    // Once a scrollbar has been both shown and hidden it is kept visible.
    public int scrollbarFlags;
    /**
     * The instance added on attach is the one onDetach removes, so it must not be replaced while
     * attached.
     */
    public TouchGestureTracker scrollListener;
    /**
     * Wall-clock milliseconds of the latest updateFling call.
     */
    public long lastUpdateTime;
    /**
     * Set by act and cleared by draw, so a frame advances the fling only once.
     */
    private boolean flingUpdated;
    /**
     * Seconds of fling left; a fling step runs only while this is above 0.
     */
    public float flingTimeLeft;
    public float flingScale;

    public float velocityX;
    public float velocityY;

    /**
     * Float working positions for a fling step, reloaded from the integer scrollbar values at its
     * start.
     */
    public float scrollX;
    public float scrollY;
    public float overscrollAmount;
    public float overscrollLimit;
    public boolean flinging;
    /**
     * When false, a fling step computes positions but never writes them to the scrollbars.
     */
    public boolean clampScroll;
    /**
     * updateFling sets this to false and overscrollDistance to 0 on every step.
     */
    public boolean allowOverscroll;
    public float overscrollDistance;

    /**
     * Guards layout against re-entrant calls.
     */
    public boolean isLayingOut;

    public Bounds velocityTracker;

    public ScrollPane() {
        this(null);
    }

    /**
     * Each step lines up the fixed child indexes and default state before content is placed.
     */
    public ScrollPane(final Widget content) {
        this.hScrollbarOffset = GridDimension.ZERO;
        this.vScrollbarOffset = GridDimension.ZERO;
        this.contentScrollbarSpacing = GridDimension.ZERO;
        this.lastUpdateTime = 0L;
        this.flingTimeLeft = 0.0f;
        this.flinging = false;
        this.clampScroll = true;
        this.allowOverscroll = true;
        this.overscrollDistance = 50.0f;
        this.velocityTracker = new Bounds();
        this.flingScale = 1.0f;
        this.hScrollbar = new Scrollbar(1);
        this.vScrollbar = new Scrollbar(2);
        this.viewport = new Widget();
        // A single PositionSync instance listens to both scrollbars.
        final PositionSync positionSync = new PositionSync(this);
        this.hScrollbar.addChangeListener(positionSync);
        this.hScrollbar.setVisible(true);
        this.vScrollbar.addChangeListener(positionSync);
        this.vScrollbar.setVisible(true);
        this.viewport.enableClipping();
        this.viewport.setTheme("");
        // super.addActorAt is needed because this class's own addActorAt throws; attach relies on
        // these three children filling indexes 0 to 2.
        super.addActorAt(this.viewport, 0);
        super.addActorAt(this.hScrollbar, 1);
        super.addActorAt(this.vScrollbar, 2);
        // Runs after the viewport exists, since setContent adds the content into it.
        this.setContent(content);
        this.setFocusable(true);
    }

    // Returns the scroll pane whose viewport directly holds the given widget, or null.
    public static ScrollPane findScrollPane(final Widget widget) {
        return getScrollPaneOf(widget);
    }

    /**
     * Checks only the grandparent, so a widget nested deeper inside the content gives null. With
     * assertions enabled, a match must also be the pane's content field.
     */
    public static ScrollPane getScrollPaneOf(final Widget widget) {
        final Widget parent;
        if ((parent = widget.parent) != null && (parent.parent instanceof ScrollPane)) {
            final ScrollPane scrollPane = (ScrollPane)parent.parent;
            assert scrollPane.content == widget;
            return scrollPane;
        }
        return null;
    }

    @Override
    public String getTypeName() {
        return "scrollpane";
    }

    @Override
    public void onAttach(final InputEvent2 inputEvent2) {
        inputEvent2.inputProcessor.addProcessor(this.scrollListener = new TouchGestureTracker(new ScrollPaneGestureListener(this)));
    }

    @Override
    public void onDetach(final InputEvent2 inputEvent2) {
        final CompositeInputProcessor inputProcessor;
        (inputProcessor = inputEvent2.inputProcessor).processors.remove(this.scrollListener, true);
    }

    public void setContent(final Widget content) {
        if (this.content != null) {
            this.viewport.clearChildren();
            this.content = null;
        }
        if (content != null) {
            this.content = content;
            this.viewport.addActor(content);
        }
    }

    /**
     * All vertical scrolling in this class except scrollToVisible goes through here.
     */
    public void setScrollY(final int i) {
        this.vScrollbar.setValue(i, true);
    }

    // Scrolls vertically so that the range [start, start + length) plus the margin becomes visible.
    public void scrollToVisible(final int start, final int length, int margin) {
        final Scrollbar vScrollbar = this.vScrollbar;
        // A zero or negative length leaves the scroll position unchanged; a negative margin counts
        // as 0.
        if (length > 0) {
            if (margin < 0) {
                margin = 0;
            }
            final int end = start + length;
            final int clampedStart = vScrollbar.clamp(start);
            int target = vScrollbar.value;
            final int topLimit;
            // If the range's top less the margin is above the current value, scroll up to that
            // point.
            if ((topLimit = vScrollbar.clamp(clampedStart - margin)) < target) {
                target = topLimit;
            }
            final int pageSize = vScrollbar.pageSize;
            final int bottom = end + margin;
            // If the range's bottom plus margin is below the page, scroll so it meets the bottom
            // edge. If that would push the value past topLimit, the range and margins do not fit,
            // so the range is centred when shorter than a page or its start is put at the top when
            // longer. Example: pageSize 100, start 100, length 90, margin 10: topLimit 90, bottom
            // 200, clamp(100) = 100 > 90, so target = 100 - (100 - 90) / 2 = 95.
            if (bottom > target + pageSize && (target = vScrollbar.clamp(bottom - pageSize)) > topLimit) {
                target = clampedStart - Math.max(0, vScrollbar.pageSize - (end - clampedStart)) / 2;
            }
            vScrollbar.setValue(target, true);
        }
    }

    /**
     * The target is the actor's offset below the pane's inner top plus the current value, less a
     * third of the inner height, floored at 0. Example: actor innerY 500, pane innerY 100, value
     * 50, inner height 300 gives 500 - 100 + 50 - 100 = 350. A null actor, or one outside this
     * pane, scrolls to 0.
     */
    public void scrollToActor(final Widget actor) {
        if (actor != null && actor.isDescendantOf(this)) {
            this.setScrollY(Math.max(0, actor.getInnerY() - this.getInnerY() + this.vScrollbar.value - this.getInnerHeight() / 3));
            return;
        }
        this.setScrollY(0);
    }

    public final void selectWidget(final Widget widget) {
        this.scrollToActor(widget);
    }

    public final void finishLayout() {
        this.validateLayout();
    }

    public void updateFling() {
        // This is called from act, and from draw when act did not run this frame. Each call moves
        // the fling on by the frame's deltaTime.
        this.lastUpdateTime = System.currentTimeMillis();
        if (this.flingTimeLeft > 0.0f) {
            final float frameTime = GameContext2.network.deltaTime;
            // Starting each step from the scrollbars' integer values drops any fraction left by
            // the previous step.
            this.scrollX = this.hScrollbar.value;
            this.scrollY = this.vScrollbar.value;
            this.flingScale = 0.5f;
            // progress is the remaining time over 0.5; for example, 0.25 s left gives 0.5. It is
            // passed with velocity and frameTime to get the new positions.
            final float progress = this.flingTimeLeft / 0.5f;
            // With overscroll off, the clamp below always uses [0, maxValue], and the edge checks
            // compare against exactly 0 and maxValue.
            this.allowOverscroll = false;
            this.overscrollDistance = 0.0f;
            this.scrollX = MathUtil.subtractProduct(this.velocityX, progress, frameTime, this.scrollX);
            this.scrollY = MathUtil.subtractProduct(this.velocityY, progress, frameTime, this.scrollY);
            if (this.clampScroll) {
                this.hScrollbar.setValue((int)MathUtil3.clampFloat(this.scrollX, 0.0f, this.hScrollbar.maxValue), true);
                this.setScrollY((int)(this.allowOverscroll ? MathUtil3.clampFloat(this.scrollY, -this.overscrollDistance, this.vScrollbar.maxValue + this.overscrollDistance) : MathUtil3.clampFloat(this.scrollY, 0.0f, this.vScrollbar.maxValue)));
            }
            // Reaching an edge zeroes that axis's velocity while the fling timer keeps running.
            if (this.scrollX <= -this.overscrollDistance) {
                this.velocityX = 0.0f;
            }
            if (this.scrollX >= this.hScrollbar.maxValue + this.overscrollDistance) {
                this.velocityX = 0.0f;
            }
            if (this.scrollY <= -this.overscrollDistance) {
                this.velocityY = 0.0f;
            }
            if (this.scrollY >= this.vScrollbar.maxValue + this.overscrollDistance) {
                this.velocityY = 0.0f;
            }
            // flingTimeLeft may end below zero, which the check at the top treats like zero.
            if ((this.flingTimeLeft -= frameTime) <= 0.0f) {
                this.velocityX = 0.0f;
                this.velocityY = 0.0f;
            }
        }
    }

    /**
     * Only in mode 2, where the content cannot scroll sideways, does the width grow to fit the
     * whole content plus insets and the vertical bar if visible. Example: inherited 100, content
     * 200, insets 10, bar 15 gives 225.
     */
    @Override
    public int getPreferredWidth() {
        final int pref = super.getPreferredWidth();
        final int insets = this.getHorizontalInsets();
        int n = pref;
        if (this.scrollMode == 2 && this.content != null) {
            n = Math.max(pref, this.content.getPrefWidth() + insets + (this.vScrollbar.visible ? this.vScrollbar.getPrefWidth() : 0));
        }
        return n;
    }

    /**
     * The mirror of getPreferredWidth for mode 3: height grows to the whole content plus insets
     * and the horizontal bar if visible.
     */
    @Override
    public int getPreferredHeight() {
        final int pref = super.getPreferredHeight();
        final int insets = this.getVerticalInsets();
        int n = pref;
        if (this.scrollMode == 3 && this.content != null) {
            n = Math.max(pref, this.content.getPrefHeight() + insets + (this.hScrollbar.visible ? this.hScrollbar.getPrefHeight() : 0));
        }
        return n;
    }

    /**
     * The case is chosen from RegionTable.ordinal(scrollMode). One case needs the content's
     * preferred width passed through Widget.constrain with its min and max, plus a visible
     * vertical bar. The other needs only the content's minimum width. Any other case, or no
     * content, gives 0.
     */
    @Override
    public int getMinWidth() {
        if (this.content != null) {
            switch (RegionTable.ordinal(this.scrollMode)) {
                case 1: {
                    return Widget.constrain(this.content.getPrefWidth(), this.content.getEffectiveMinWidth(), this.content.getMaxWidth()) + (this.vScrollbar.visible ? this.vScrollbar.getPrefWidth() : 0);
                }
                case 2: {
                    return this.content.getEffectiveMinWidth();
                }
            }
        }
        return 0;
    }

    /**
     * Same scheme as getMinWidth with the axes swapped; there the full-size case adds a visible
     * horizontal bar.
     */
    @Override
    public int getMinHeight() {
        if (this.content != null) {
            switch (RegionTable.ordinal(this.scrollMode)) {
                case 1: {
                    return this.content.getEffectiveMinHeight();
                }
                case 2: {
                    return Widget.constrain(this.content.getPrefHeight(), this.content.getEffectiveMinHeight(), this.content.getMaxHeight()) + (this.hScrollbar.visible ? this.hScrollbar.getPrefHeight() : 0);
                }
            }
        }
        return 0;
    }

    /**
     * The child list is fixed; content changes go through setContent, which edits the viewport,
     * and internal code calls super to add or remove the drag button.
     */
    @Override
    public void addActorAt(final Widget widget, final int n) {
        throw new UnsupportedOperationException("use setContent");
    }

    @Override
    public void clearChildren() {
        throw new UnsupportedOperationException("use setContent");
    }

    @Override
    public Widget removeActorAt(final int n) {
        throw new UnsupportedOperationException("use setContent");
    }

    @Override
    public void attach(final Renderable2 renderable2) {
        super.attach(renderable2);
        final AttributeReader params = (AttributeReader)renderable2;
        // Auto-scroll settings are read but not stored.
        params.getInt(params.getInt(5, "autoScrollArea") * 2, "autoScrollSpeed");
        // Each of these three offsets is GridDimension.ZERO when the attribute is absent.
        this.hScrollbarOffset = (GridDimension)params.getValue("hscrollbarOffset", false, GridDimension.class, GridDimension.ZERO);
        this.vScrollbarOffset = (GridDimension)params.getValue("vscrollbarOffset", false, GridDimension.class, GridDimension.ZERO);
        this.contentScrollbarSpacing = (GridDimension)params.getValue("contentScrollbarSpacing", false, GridDimension.class, GridDimension.ZERO);
        this.scrollbarsAlwaysVisible = params.getBoolean("scrollbarsAlwaysVisible", false);
        final boolean hasDragButton;
        // A button is created only if none exists, so repeated attach calls keep the same one;
        // returning here skips the removal branch below.
        if ((hasDragButton = params.getBoolean("hasDragButton", false)) && this.dragButton == null) {
            (this.dragButton = new DraggableButton()).setTheme("dragButton");
            this.dragButton.listener = new DualViewListener(this);
            super.addActorAt(this.dragButton, 3);
            return;
        }
        // Index 3 is the drag button's slot, since the constructor fills 0 to 2.
        if (!hasDragButton && this.dragButton != null) {
            assert this.getChild(3) == this.dragButton;
            super.removeActorAt(3);
            this.dragButton = null;
        }
    }

    @Override
    public void layout() {
        // Content is laid out before super.layout. Re-entrant calls while this runs are dropped,
        // and finally clears the guard even if a child layout throws.
        if (!this.isLayingOut) {
            try {
                this.isLayingOut = true;
                final Widget content;
                if ((content = this.content) != null) {
                    content.layout();
                }
                super.layout();
            }
            finally {
                this.isLayingOut = false;
            }
        }
    }

    /**
     * A change inside the viewport, such as new content, only needs this pane laid out again; any
     * other child change invalidates the parent's layout.
     */
    @Override
    public void childrenChanged(final Widget obj) {
        if (obj == this.viewport) {
            this.invalidateLayout();
            return;
        }
        this.invalidateParentLayout();
    }

    @Override
    public void update(final InputEvent2 inputEvent2) {
        // Clears the show/hide history, so a scrollbar kept visible by it can hide again after the
        // next layout.
        this.scrollbarFlags = 0;
    }

    @Override
    public void layoutChildren() {
        // Without content, both bars are hidden and nothing else is laid out.
        if (this.content != null) {
            int width = this.getInnerWidth();
            int height = this.getInnerHeight();
            final GridDimension vScrollbarOffset = this.vScrollbarOffset;
            // The offsets widen the area the bars are placed in: the vertical bar sits at the
            // right of areaWidth, and the horizontal bar at the bottom of areaHeight.
            final int areaWidth = width + vScrollbarOffset.gridX;
            final GridDimension hScrollbarOffset = this.hScrollbarOffset;
            final int areaHeight = height + hScrollbarOffset.gridY;
            final int hScrollbarX = hScrollbarOffset.gridX;
            final int vScrollbarY = vScrollbarOffset.gridY;
            boolean showH = false;
            boolean showV = false;
            int contentWidth;
            int contentHeight;
            // Decides which content extents follow the viewport and which come from the content's
            // own minimum size.
            switch (RegionTable.ordinal(this.scrollMode)) {
                case 1: {
                    contentHeight = this.content.getEffectiveMinHeight();
                    contentWidth = width;
                    break;
                }
                case 2: {
                    contentWidth = this.content.getEffectiveMinWidth();
                    contentHeight = height;
                    break;
                }
                default: {
                    contentWidth = this.content.getEffectiveMinWidth();
                    contentHeight = this.content.getEffectiveMinHeight();
                    break;
                }
            }
            int hMax = 0;
            int vMax;
            int vScrollbarX;
            int hScrollbarY;
            // With a zero or negative inner size, neither bar is shown and both keep the full area
            // edges.
            if (width > 0 && height > 0) {
                vScrollbarX = areaWidth;
                hScrollbarY = areaHeight;
                // Showing one scrollbar shrinks the viewport, which may require the other; repeat until stable.
                boolean changed;
                // showH and showV only ever go from false to true, so the loop ends after at most
                // three passes. Example with 100x100 inside, content 95x150, bars 10 thick, no
                // spacing: pass 1 shows V and width becomes 90; pass 2 sees 95 > 90, shows H and
                // height becomes 90; pass 3 changes nothing.
                do {
                    changed = false;
                    if (this.scrollMode != 2) {
                        hMax = Math.max(0, contentWidth - width);
                        // Flags 1 and 2 both set means the bar was shown and hidden since the last
                        // update, so it stays on instead of flipping each layout.
                        if (hMax > 0 || this.scrollbarsAlwaysVisible || (this.scrollbarFlags & 0x3) == 0x3) {
                            changed |= !showH;
                            showH = true;
                            hScrollbarY = areaHeight - this.hScrollbar.getPrefHeight();
                            height = Math.max(0, hScrollbarY - this.contentScrollbarSpacing.gridY);
                        }
                    }
                    else {
                        // In mode 2 the content takes the current viewport width, which a later
                        // pass updates if the vertical bar shrinks it.
                        hMax = 0;
                        contentWidth = width;
                    }
                    if (this.scrollMode != 3) {
                        vMax = Math.max(0, contentHeight - height);
                        if (vMax > 0 || this.scrollbarsAlwaysVisible || (this.scrollbarFlags & 0xC) == 0xC) {
                            changed |= !showV;
                            showV = true;
                            vScrollbarX = areaWidth - this.vScrollbar.getPrefWidth();
                            width = Math.max(0, vScrollbarX - this.contentScrollbarSpacing.gridX);
                        }
                    }
                    else {
                        vMax = 0;
                        contentHeight = height;
                    }
                } while (changed);
            }
            else {
                vMax = 0;
                vScrollbarX = areaWidth;
                hScrollbarY = areaHeight;
            }
            // Record each visibility change in scrollbarFlags before the bars' visible state is
            // overwritten below.
            if (showH && !this.hScrollbar.visible) {
                this.scrollbarFlags |= 0x1;
            }
            if (!showH && this.hScrollbar.visible) {
                this.scrollbarFlags |= 0x2;
            }
            if (showV && !this.vScrollbar.visible) {
                this.scrollbarFlags |= 0x4;
            }
            if (!showV && this.vScrollbar.visible) {
                this.scrollbarFlags |= 0x8;
            }
            final boolean hChanged = showH ^ this.hScrollbar.visible;
            final boolean vChanged = showV ^ this.vScrollbar.visible;
            if (hChanged || vChanged) {
                // A horizontal change in mode 3, or a vertical change in mode 2, changes what
                // getPreferredHeight or getPreferredWidth returns, so the parent must lay out
                // again; otherwise relaying out this pane is enough.
                if (hChanged && this.scrollMode == 3 || vChanged && this.scrollMode == 2) {
                    this.invalidateParentLayout();
                }
                else {
                    this.invalidateLayout();
                }
            }
            final int pageHeight;
            // For Tagged content the vertical page excludes the layer's header height, so paging
            // covers only the scrolling rows.
            if (this.content instanceof Tagged) {
                final Layer layer = (Layer)this.content;
                pageHeight = height - layer.headerHeight;
            }
            else {
                pageHeight = height;
            }
            this.hScrollbar.setVisible(showH);
            this.hScrollbar.setMaxValue(hMax);
            // The horizontal bar fills the strip below hScrollbarY and runs from hScrollbarX to
            // the vertical bar's x.
            final int hScrollbarHeight = areaHeight - hScrollbarY;
            this.hScrollbar.setSize(Math.max(0, vScrollbarX - hScrollbarX), Math.max(0, hScrollbarHeight));
            this.hScrollbar.setPosition(this.getInnerX() + hScrollbarX, this.getInnerY() + hScrollbarY);
            // Page size is the viewport width, at least 1, and the step is a tenth of it: width
            // 250 gives step 25, width 5 gives 1.
            final int hPageSize = Math.max(1, width);
            if (hPageSize < 1) {
                throw new IllegalArgumentException("pageSize < 1");
            }
            this.hScrollbar.pageSize = hPageSize;
            // Page size was changed directly, so a bar with autoClamp is clamped again to match
            // it.
            if (this.hScrollbar.autoClamp) {
                this.hScrollbar.reclamp();
            }
            final int hStepSize = Math.max(1, width / 10);
            if (hStepSize < 1) {
                throw new IllegalArgumentException("stepSize < 1");
            }
            this.hScrollbar.stepSize = hStepSize;
            this.vScrollbar.setVisible(showV);
            this.vScrollbar.setMaxValue(vMax);
            final int vScrollbarWidth = areaWidth - vScrollbarX;
            // The vertical bar runs from vScrollbarY down to the top of the horizontal strip.
            this.vScrollbar.setSize(Math.max(0, vScrollbarWidth), Math.max(0, hScrollbarY - vScrollbarY));
            this.vScrollbar.setPosition(this.getInnerX() + vScrollbarX, this.getInnerY() + vScrollbarY);
            final int vPageSize = Math.max(1, pageHeight);
            if (vPageSize < 1) {
                throw new IllegalArgumentException("pageSize < 1");
            }
            this.vScrollbar.pageSize = vPageSize;
            if (this.vScrollbar.autoClamp) {
                this.vScrollbar.reclamp();
            }
            final int vStepSize = Math.max(1, pageHeight / 10);
            if (vStepSize < 1) {
                throw new IllegalArgumentException("stepSize < 1");
            }
            this.vScrollbar.stepSize = vStepSize;
            // The drag button fills the corner where the two strips meet and is shown only when
            // both bars are.
            if (this.dragButton != null) {
                this.dragButton.setVisible(showH && showV);
                this.dragButton.setSize(Math.max(0, vScrollbarWidth), Math.max(0, hScrollbarHeight));
                this.dragButton.setPosition(this.getInnerX() + vScrollbarX, this.getInnerY() + hScrollbarY);
            }
            this.viewport.setPosition(this.getInnerX(), this.getInnerY());
            this.viewport.setSize(width, height);
            // Marker10 content is pinned to the viewport and sized to it; scroll is passed as
            // offsets further down instead of moving it.
            if (this.content instanceof Marker10) {
                this.content.moveTo(this.viewport.x, this.viewport.y);
                this.content.setSize(width, height);
            }
            else if (this.fillViewport) {
                // Fill mode: at least viewport size, larger where the content needs it.
                this.content.setSize(Math.max(width, contentWidth), Math.max(height, contentHeight));
            }
            else {
                this.content.setSize(Math.max(0, contentWidth), Math.max(0, contentHeight));
            }
            // Exposes bar visibility as state flags for the theme.
            this.state.setFlag(ScrollPane.H_SCROLLBAR_VISIBLE, showH);
            this.state.setFlag(ScrollPane.V_SCROLLBAR_VISIBLE, showV);
            if (this.content instanceof Marker10) {
                final Marker10 marker10 = (Marker10)this.content;
                final int hValue = this.hScrollbar.value;
                final int vValue = this.vScrollbar.value;
                final Layer layer = (Layer)marker10;
                // The layer is invalidated only when an offset actually changed.
                if (layer.scrollOffsetX != hValue || layer.scrollOffsetY != vValue) {
                    layer.scrollOffsetX = hValue;
                    layer.scrollOffsetY = vValue;
                    layer.invalidateLayout();
                }
            }
            else {
                // Other content is shifted by the negative scroll values; for example, viewport x
                // 10 and hValue 30 put the content at x -20.
                this.content.moveTo(this.viewport.x - this.hScrollbar.value, this.viewport.y - this.vScrollbar.value);
            }
            return;
        }
        this.hScrollbar.setVisible(false);
        this.vScrollbar.setVisible(false);
    }

    @Override
    public boolean handleEvent(final InputEvent inputEvent) {
        // Solid-type events go to the enabled content first, and content that handles one also
        // takes focus.
        if (TypeFlags.isSolidType(inputEvent.type) && this.content != null && this.content.enabled && this.content.handleEvent(inputEvent)) {
            this.content.requestFocus();
            return true;
        }
        if (super.handleEvent(inputEvent)) {
            return true;
        }
        // The event kind comes from RegionTable.ordinal. One case forwards to the vertical bar
        // only while visible. The two key cases send key codes 21 and 22 to the horizontal bar,
        // and 19, 20, 92 and 93 to the vertical bar, without checking visibility.
        switch (RegionTable.ordinal(inputEvent.type)) {
            case 7: {
                return this.vScrollbar.visible && this.vScrollbar.handleEvent(inputEvent);
            }
            case 8:
            case 9: {
                final int keyCode;
                if ((keyCode = inputEvent.keyCode) != 21 && keyCode != 22) {
                    if (keyCode != 19 && keyCode != 20 && keyCode != 92 && keyCode != 93) {
                        break;
                    }
                    return this.vScrollbar.handleEvent(inputEvent);
                }
                return this.hScrollbar.handleEvent(inputEvent);
            }
        }
        // Open-type events are consumed only when they fall inside the viewport.
        if (TypeFlags.isOpenType(inputEvent.type)) {
            final Widget viewport;
            return (viewport = this.viewport).contains(inputEvent.x, inputEvent.y);
        }
        return false;
    }

    @Override
    public void act(final InputEvent2 inputEvent2, final int n, final int n2, final int n3, final int n4) {
        // Advances the fling before children act, so they see this frame's scroll values.
        this.updateFling();
        this.flingUpdated = true;
        super.act(inputEvent2, n, n2, n3, n4);
    }

    @Override
    public void draw(final InputEvent2 inputEvent2) {
        if (!this.flingUpdated) {
            this.updateFling();
        }
        // Cleared every frame so that the next draw advances the fling if act does not run first.
        this.flingUpdated = false;
        // Mirrors the armed state of each bar's increment button onto the drag button for theming.
        if (this.dragButton != null) {
            this.dragButton.state.setFlag(ScrollPane.DOWN_ARROW_ARMED, this.vScrollbar.incrementButton.model.isArmed());
            this.dragButton.state.setFlag(ScrollPane.RIGHT_ARROW_ARMED, this.hScrollbar.incrementButton.model.isArmed());
        }
        super.draw(inputEvent2);
    }

    // Gestures scroll the pane only while one of its scrollbars is shown.
    public final boolean isScrollable() {
        return this.hScrollbar.visible || this.vScrollbar.visible;
    }

    // A touch that turned into a pan: the widget it went down on gets an exit event, which disarms
    // it, so lifting the finger does not click it.
    public final void cancelPress() {
        if (this.canvas != null && this.canvas.mouseDownTarget != null) {
            this.canvas.dispatch(7, this.canvas.mouseDownTarget);
        }
    }

    public final void setFillViewport() {
        // The left side reads the old value before the assignment, so only a real change from
        // false invalidates the layout; fill can never be turned off here.
        if (this.fillViewport != (this.fillViewport = true)) {
            this.invalidateLayout();
        }
    }

    /**
     * 0 is rejected with a NullPointerException. A real change invalidates the parent because
     * preferred and minimum sizes depend on the mode.
     */
    public final void setScrollMode(final int n) {
        if (n != 0) {
            if (this.scrollMode != n) {
                this.scrollMode = n;
                this.invalidateParentLayout();
            }
            return;
        }
        throw new NullPointerException("fixed");
    }

    static {
        // Interns two more names without keeping them.
        InternedName.intern("autoScrollUp");
        InternedName.intern("autoScrollDown");
        DEFAULT_STATE = new Vec2();
    }
}
