package app.game;

import java.util.IdentityHashMap;

/**
 * A dialog layout (TWL's DialogLayout): the children are placed by two group trees, one for the
 * horizontal and one for the vertical axis. Each widget appears once in each tree; its spec keeps
 * the x and width from the first and the y and height from the second.
 */
public class Panel extends Widget {
    /** An opaque panel takes the mouse events over it, so they don't reach what lies below. */
    public boolean opaque;

    public final void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        return super.handleEvent(event) || this.opaque && event.isMouseEvent();
    }

    public static final FrameStyle defaultStyle = new FrameStyle(0, 0, Short.MAX_VALUE);

    public Group2 horizontalGroup;
    public Group2 verticalGroup;
    /** When set, invisible widgets keep their space. */
    public boolean includeAll;
    public GridDimension smallGap;
    public GridDimension mediumGap;
    public GridDimension largeGap;
    public GridDimension extraLargeGap;
    public AttributeReader attributes;
    private final IdentityHashMap<Widget, WidgetSpec> specs = new IdentityHashMap<>();

    @Override
    public String getTypeName() {
        return "dialoglayout";
    }

    /** Reads the gaps of the theme: smallGap, mediumGap, largeGap and defaultGap (the gap between widgets). */
    @Override
    public void attach(Renderable2 theme) {
        super.attach(theme);
        AttributeReader params = (AttributeReader) theme;
        this.smallGap = (GridDimension) params.getAttribute("smallGap", false, GridDimension.class, null);
        this.mediumGap = (GridDimension) params.getAttribute("mediumGap", false, GridDimension.class, null);
        this.largeGap = (GridDimension) params.getAttribute("largeGap", false, GridDimension.class, null);
        this.extraLargeGap = (GridDimension) params.getAttribute("defaultGap", false, GridDimension.class, null);
    }

    // ---------------------------------------------------------------- groups

    public ParallelGroup createParallelGroup() {
        return new ParallelGroup(this);
    }

    public ParallelGroup createParallelGroup(Widget... widgets) {
        ParallelGroup g = new ParallelGroup(this);
        g.addWidgets(widgets);
        return g;
    }

    public ParallelGroup createParallelGroup(Group2... groups) {
        ParallelGroup g = new ParallelGroup(this);
        g.addGroups(groups);
        return g;
    }

    public ProportionalGroup createSequentialGroup() {
        return new ProportionalGroup(this);
    }

    public ProportionalGroup createSequentialGroup(Widget... widgets) {
        ProportionalGroup g = new ProportionalGroup(this);
        g.addWidgets(widgets);
        return g;
    }

    public ProportionalGroup createSequentialGroup(Group2... groups) {
        ProportionalGroup g = new ProportionalGroup(this);
        g.addGroups(groups);
        return g;
    }

    public final ParallelGroup createEmptyParallelGroup() {
        return this.createParallelGroup();
    }

    public final ProportionalGroup createEmptySequentialGroup() {
        return this.createSequentialGroup();
    }

    public final ParallelGroup parallel(Widget... widgets) {
        return this.createParallelGroup(widgets);
    }

    public final ProportionalGroup sequential(Widget... widgets) {
        return this.createSequentialGroup(widgets);
    }

    /**
     * Sets the group, with the theme's default gap between each two entries of its sequences; null
     * clears it (the colour picker's rebuild).
     */
    public void setHorizontalGroup(Group2 group) {
        if (group != null) {
            group.insertSeparators();
        }
        this.horizontalGroup = group;
        this.invalidateLayout();
    }

    public void setVerticalGroup(Group2 group) {
        if (group != null) {
            group.insertSeparators();
        }
        this.verticalGroup = group;
        this.invalidateLayout();
    }

    /** A row of the table layout (RankingTableBuilder's rows): its widgets in one sequence down. */
    public final ProportionalGroup verticalCell(Widget... widgets) {
        return this.createSequentialGroup(widgets);
    }

    public final ParallelGroup horizontalCell(Widget... widgets) {
        return this.createParallelGroup(widgets);
    }

    /** A row of a form (MailWindow's rows): its widgets one after another across. */
    public final ProportionalGroup horizontalOf(Widget... widgets) {
        return this.createSequentialGroup(widgets);
    }

    public final ParallelGroup verticalOf(Widget... widgets) {
        return this.createParallelGroup(widgets);
    }

    public final void setLayoutName(String theme) {
        this.setTheme(theme);
    }

    public final void setRoot(Group2 group) {
        this.setVerticalGroup(group);
    }

    public final void setHeader(Group2 group) {
        this.setHorizontalGroup(group);
    }

    public final void setFooter(Group2 group) {
        this.setVerticalGroup(group);
    }

    public final void setHorizontal(Group2 group) {
        this.setHorizontalGroup(group);
    }

    public final void setVertical(Group2 group) {
        this.setVerticalGroup(group);
    }

    public final void setHorizontalLayout(Group2 group) {
        this.setHorizontalGroup(group);
    }

    public final void setVerticalLayout(Group2 group) {
        this.setVerticalGroup(group);
    }

    /** TWL's DialogLayout.clear: every child goes, and with it its place in the groups. */
    public final void clear() {
        this.removeAllChildren();
    }

    public final ParallelGroup columnsFor(Widget... widgets) {
        return this.createParallelGroup(widgets);
    }

    public final ProportionalGroup rowsFor(Widget... widgets) {
        return this.createSequentialGroup(widgets);
    }

    public final void setColumns(Group2 group) {
        this.setHorizontalGroup(group);
    }

    public final void setRows(Group2 group) {
        this.setVerticalGroup(group);
    }

    /** Ends an update of the panel's children (RemoveComponentTask): it is laid out again. */
    public final void endUpdate() {
        this.invalidateLayout();
    }

    /** Places the widget in its cell by the alignment instead of stretching it (both axes). */
    public void setWidgetAlignment(Widget widget, Alignment2 alignment) {
        this.specFor(widget, alignment);
        this.invalidateLayout();
    }

    /** The spec of a widget, shared by both axes; the widget joins the children if needed. */
    final WidgetSpec specFor(Widget widget, Alignment2 alignment) {
        WidgetSpec spec = this.specs.get(widget);
        if (spec == null) {
            spec = new WidgetSpec(widget);
            this.specs.put(widget, spec);
            if (widget.parent != this) {
                this.addChild(widget);
            }
        }
        if (alignment != null) {
            spec.alignment = alignment;
        }
        return spec;
    }

    @Override
    public void childRemoved(Widget child) {
        this.specs.remove(child);
        super.childRemoved(child);
    }

    // ---------------------------------------------------------------- sizes and layout

    @Override
    public int getMinWidth() {
        return Math.max(super.getMinWidth(), this.horizontalGroup == null ? 0 : this.horizontalGroup.sampleAt(0) + this.getHorizontalInsets());
    }

    @Override
    public int getMinHeight() {
        return Math.max(super.getMinHeight(), this.verticalGroup == null ? 0 : this.verticalGroup.sampleAt(1) + this.getVerticalInsets());
    }

    @Override
    public int layoutWidth() {
        this.insertGaps();
        return this.horizontalGroup == null ? 0 : this.horizontalGroup.getRow(0);
    }

    @Override
    public int layoutHeight() {
        this.insertGaps();
        return this.verticalGroup == null ? 0 : this.verticalGroup.getRow(1);
    }

    /** Entries added to the groups after they were set get their default gaps too (as TWL does when laying out). */
    private void insertGaps() {
        if (this.horizontalGroup != null && this.verticalGroup != null) {
            this.horizontalGroup.insertSeparators();
            this.verticalGroup.insertSeparators();
        }
    }

    @Override
    public void layoutChildren() {
        if (this.horizontalGroup == null || this.verticalGroup == null) {
            return;
        }
        this.insertGaps();
        this.horizontalGroup.setPixel(0, this.getInnerX(), this.getInnerWidth());
        this.verticalGroup.setPixel(1, this.getInnerY(), this.getInnerHeight());
        for (WidgetSpec spec : this.specs.values()) {
            spec.apply();
        }
    }

    /** A widget in the group trees: its sizes and the cell each axis gives it. */
    final class WidgetSpec extends LayoutSpec {
        final Widget widget;
        Alignment2 alignment;
        final int[] pos = new int[2];
        final int[] size = new int[2];

        WidgetSpec(Widget widget) {
            this.widget = widget;
        }

        @Override
        public boolean isOpaque() {
            return Panel.this.includeAll || this.widget.isVisible();
        }

        @Override
        public int sampleAt(int axis) {
            return axis == 0 ? this.widget.getMinWidth() : this.widget.getMinHeight();
        }

        @Override
        public int getRow(int axis) {
            return axis == 0 ? Widget.constrain(this.widget.getPreferredWidth(), this.widget.getMinWidth(), this.widget.getMaxWidth())
                    : Widget.constrain(this.widget.getPreferredHeight(), this.widget.getMinHeight(), this.widget.getMaxHeight());
        }

        @Override
        public int mapIndex(int axis) {
            // An aligned widget keeps its preferred size; the rest may grow to their max.
            if (this.alignment != null && this.alignment != Alignment2.FILL) {
                return this.getRow(axis);
            }
            return axis == 0 ? this.widget.getMaxWidth() : this.widget.getMaxHeight();
        }

        @Override
        public void setPixel(int axis, int position, int size) {
            this.pos[axis] = position;
            this.size[axis] = size;
        }

        void apply() {
            int w = this.size[0];
            int h = this.size[1];
            int x = this.pos[0];
            int y = this.pos[1];
            if (this.alignment != null && this.alignment != Alignment2.FILL) {
                int pw = Math.min(w, this.getRow(0));
                int ph = Math.min(h, this.getRow(1));
                x += this.alignment.computeX(w, pw);
                y += this.alignment.computeY(h, ph);
                w = pw;
                h = ph;
            }
            this.widget.setPosition(x, y);
            this.widget.setSize(Math.max(0, w), Math.max(0, h));
        }
    }
}
