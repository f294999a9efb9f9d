/*
 * A container widget sized from its children. Its minimum is the larger of the base minimum and
 * the insets plus the widest or tallest preferred child. layoutWidth and layoutHeight take the
 * largest child size after clamping each child's minimum into that child's own bounds. Laying out
 * borrows the child array and hands each child to layoutChild. The public insert, select and
 * addOverlay all call insertChild in the same way.
 */
package app.game;

/**
 * A widget whose size follows its children and which lays out each child.
 */
public class ContainerWidget extends Widget {
    @Override
    public String getTypeName() {
        return "container";
    }

    @Override
    public final int getMinWidth() {
        // Insets are added to the widest preferred child, and the result is never smaller than
        // what the base class demands.
        return Math.max(super.getMinWidth(), getHorizontalInsets() + BoxLayout.maxPrefWidth(this));
    }

    @Override
    public final int getMinHeight() {
        return Math.max(super.getMinHeight(), getVerticalInsets() + BoxLayout.maxPrefHeight(this));
    }

    @Override
    public final int layoutWidth() {
        int w = 0;
        for (int i = 0, n = getChildCount(); i < n; ++i) {
            final Widget d = getChild(i);
            // Each child's minimum width is clamped into its lower and upper bounds, and the
            // largest result wins. With no children the width is 0.
            w = Math.max(w, Widget.clampSize(d.getMinWidth(), d.lowerWidth(), d.upperWidth()));
        }
        return w;
    }

    @Override
    public final int layoutHeight() {
        int h = 0;
        for (int i = 0, n = getChildCount(); i < n; ++i) {
            final Widget d = getChild(i);
            h = Math.max(h, Widget.clampSize(d.getMinHeight(), d.lowerHeight(), d.upperHeight()));
        }
        return h;
    }

    @Override
    public void layoutChildren() {
        final CopyOnWriteStack spawned = children;
        if (spawned != null) {
            // The borrowed array must be released after the loop. It is released only when
            // children is not null.
            final Widget[] widgets = (Widget[]) spawned.borrowArray();
            for (int i = 0, n = children.size; i < n; ++i) {
                layoutChild(widgets[i]);
            }
            children.releaseArray();
        }
    }

    public final void insert(Widget child, int index) {
        this.insertChild(child, index);
    }

    public final void select(Widget child, int index) {
        this.insertChild(child, index);
    }

    public final void addOverlay(Widget child, int index) {
        this.insertChild(child, index);
    }

    /**
     * Returns the child count, so a widget inserted at this index lands after every existing
     * child.
     */
    public final int overlayLayer() {
        return this.getChildCount();
    }

    public final void clear() {
        this.removeAllChildren();
    }

    /**
     * Returns the same value as overlayLayer, the number of children.
     */
    public final int getIndex() {
        return this.getChildCount();
    }
}
