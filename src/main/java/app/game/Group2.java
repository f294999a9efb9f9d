package app.game;

import java.util.ArrayList;

/**
 * A group of a Panel's layout (TWL's DialogLayout.Group): widgets, gaps and nested groups laid
 * out together along one axis. ParallelGroup puts its entries over each other, ProportionalGroup
 * (the sequential group) one after the other. A widget added to both the horizontal and the
 * vertical group shares one spec, which places it once both axes are done.
 */
public abstract class Group2 extends LayoutSpec {
    public final Panel panel;
    public final ArrayList<LayoutSpec> children = new ArrayList<>();
    public Alignment2 alignment;

    public Group2(Panel panel) {
        this.panel = panel;
    }

    /** Adds a widget; it becomes a child of the panel if it is not one yet. */
    public Group2 addWidget(Widget widget) {
        this.children.add(this.panel.specFor(widget, null));
        return this;
    }

    /** Adds a widget that a parallel group places by the alignment instead of stretching. */
    public Group2 addAligned(Alignment2 alignment, Widget widget) {
        this.children.add(this.panel.specFor(widget, alignment));
        return this;
    }

    /** Adds the widgets in order; null entries (a widget left out of this layout) are skipped. */
    public Group2 addWidgets(Widget... widgets) {
        for (Widget w : widgets) {
            if (w != null) {
                this.addWidget(w);
            }
        }
        return this;
    }

    public Group2 addGroup(Group2 group) {
        if (group == this) {
            throw new IllegalArgumentException("can't add group to itself");
        }
        this.children.add(group);
        return this;
    }

    public Group2 addGroups(Group2... groups) {
        for (Group2 g : groups) {
            this.addGroup(g);
        }
        return this;
    }

    /** A fixed gap of size pixels. */
    public Group2 addGap(int size) {
        this.children.add(new SpacingLayout(this.panel, size, size, size, false));
        return this;
    }

    /** A gap of min, preferred and max size. */
    public Group2 addGap(int min, int pref, int max) {
        this.children.add(new SpacingLayout(this.panel, min, pref, max, false));
        return this;
    }

    /** The theme's default gap between two entries. */
    public Group2 addDefaultGap() {
        this.children.add(new SpacingLayout(this.panel, -4, -4, -4, true));
        return this;
    }

    /** A flexible gap with no minimum size: it takes the spare space (TWL's addGap()). */
    public Group2 addGap2() {
        this.children.add(new SpacingLayout(this.panel, 0, 0, Short.MAX_VALUE, false));
        return this;
    }

    public final Group2 addGap() {
        return this.addGap2();
    }

    /** Adds the flexible gap only when the flag is set. */
    public final Group2 addSpacing(boolean flexible) {
        return flexible ? this.addGap2() : this;
    }

    public final Group2 addFlexibleGap() {
        return this.addGap2();
    }

    public final Group2 setButtons(Group2 group) {
        return this.addGroup(group);
    }

    public final Group2 fill() {
        return this.addGap2();
    }

    public final Group2 align(Alignment2 alignment, Widget widget) {
        return this.addAligned(alignment, widget);
    }

    public final Group2 add(Widget widget) {
        return this.addWidget(widget);
    }

    public final Group2 add(Widget... widgets) {
        return this.addWidgets(widgets);
    }

    public final Group2 add(Group2 group) {
        return this.addGroup(group);
    }

    /** Adds a layout entry of the caller's own (TWL's addSpring). */
    public final Group2 addSpring(LayoutSpec spec) {
        this.children.add(spec);
        return this;
    }

    public final Group2 add(LayoutSpec spec) {
        return this.addSpring(spec);
    }

    /** Lays the group out along one axis over size pixels from position. */
    public final void distributeWidth(int axis, int position, int size) {
        this.setPixel(axis, position, size);
    }

    public final Group2 addChild(Widget widget) {
        return this.addWidget(widget);
    }

    public final Group2 addChild(Group2 group) {
        return this.addGroup(group);
    }

    public final Group2 addSubGroup(Group2 group) {
        return this.addGroup(group);
    }

    public final Group2 group(Group2 group) {
        return this.addGroup(group);
    }

    public final Group2 gap(int size) {
        return this.addGap(size);
    }

    public final Group2 then(Widget widget) {
        return this.addWidget(widget);
    }

    public final Group2 addItem(Widget widget) {
        return this.addWidget(widget);
    }

    public final Group2 addComponent(Widget widget) {
        return this.addWidget(widget);
    }

    public final Group2 addChildren(Widget... widgets) {
        return this.addWidgets(widgets);
    }

    public final Group2 addComponents(Widget... widgets) {
        return this.addWidgets(widgets);
    }

    public final Group2 addAll(Group2... groups) {
        return this.addGroups(groups);
    }

    public final Group2 nest(Group2... groups) {
        return this.addGroups(groups);
    }

    public final Group2 combine(Group2... groups) {
        return this.addGroups(groups);
    }

    /** Puts the theme's default gap between each two visible entries. */
    public void insertSeparators() {
        for (LayoutSpec c : this.children) {
            if (c instanceof Group2) {
                ((Group2) c).insertSeparators();
            }
        }
    }

    /** Ends the chain of calls that built the group. */
    public final Group2 build() {
        return this;
    }

    @Override
    public int sampleAt(int axis) {
        return 0;
    }

    @Override
    public int getRow(int axis) {
        return 0;
    }

    @Override
    public int mapIndex(int axis) {
        return 0;
    }

    @Override
    public void setPixel(int axis, int position, int size) {
    }
}
