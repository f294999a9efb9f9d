/*
 * Places child widgets in a single row (axis 1) or a single column (any other axis value). Each
 * child gets its preferred size, clamped to its own min and max. The axis decides whether
 * children's sizes and gaps are summed or the largest is taken, and the alignment positions each
 * child across the other direction. attach reads spacing and alignment from attributes, and both
 * setters invalidate the layout only when the value actually changes.
 */
package app.game;

public class BoxLayout extends Widget {
    /**
     * 1 means a left-to-right row, and the no-argument constructor uses that value. Any other
     * value stacks children top to bottom.
     */
    public int axis;
    /**
     * Gap between neighbouring children, added childCount - 1 times along the axis.
     */
    public int spacing;
    public Alignment2 alignment;

    public BoxLayout() {
        this(1);
    }

    public BoxLayout(int axis) {
        super();
        this.alignment = Alignment2.TOP;
        this.axis = axis;
    }

    /**
     * Largest preferred height among the children, or 0 when there are none.
     */
    public static int maxPrefHeight(final Widget widget) {
        int n = 0;
        for (int childCount = widget.childCount(), i = 0; i < childCount; ++i) {
            n = Math.max(n, widget.getChild(i).prefHeight());
        }
        return n;
    }

    public static int maxPrefWidth(final Widget widget) {
        int n = 0;
        for (int childCount = widget.childCount(), i = 0; i < childCount; ++i) {
            n = Math.max(n, widget.getChild(i).prefWidth());
        }
        return n;
    }

    @Override
    public final String getTypeName() {
        return "boxlayout";
    }

    public final void setSpacing(final int spacing) {
        if (this.spacing != spacing) {
            this.spacing = spacing;
            this.invalidate();
        }
    }

    /**
     * A null value throws NullPointerException("alignment"), and passing the current value does
     * nothing.
     */
    public final void setAlignment(final Alignment2 alignment) {
        if (alignment != null) {
            if (this.alignment != alignment) {
                this.alignment = alignment;
                this.invalidate();
            }
            return;
        }
        throw new NullPointerException("alignment");
    }

    @Override
    public final int getPreferredWidth() {
        int n;
        if (this.axis == 1) {
            final int spacing = this.spacing;
            final int childCount = this.childCount();
            // Math.max keeps zero children from adding a negative gap; three children with spacing
            // 4 start from 8 before their widths are added.
            n = spacing * Math.max(0, childCount - 1);
            for (int i = 0; i < childCount; ++i) {
                n = n + this.getChild(i).prefWidth();
            }
        } else {
            n = maxPrefWidth(this);
        }
        // The result includes the horizontal insets and is never below the superclass's preferred
        // width.
        return Math.max(super.getPreferredWidth(), this.getHorizontalInsets() + n);
    }

    @Override
    public final int getPreferredHeight() {
        int n;
        if (this.axis == 1) {
            n = maxPrefHeight(this);
        } else {
            final int spacing = this.spacing;
            final int childCount = this.childCount();
            n = spacing * Math.max(0, childCount - 1);
            for (int i = 0; i < childCount; ++i) {
                n = n + this.getChild(i).prefHeight();
            }
        }
        return Math.max(super.getPreferredHeight(), this.getVerticalInsets() + n);
    }

    @Override
    public final int getMinWidth() {
        // Each child counts with its preferred width clamped to its user min and max. These are
        // summed with spacing for a row, or the largest is taken for a column.
        if (this.axis == 1) {
            final int spacing = this.spacing;
            final int childCount = this.childCount();
            int n = spacing * Math.max(0, childCount - 1);
            for (int i = 0; i < childCount; ++i) {
                final Widget child = this.getChild(i);
                n += clamp(child.prefWidth(), child.userMinWidth(), child.userMaxWidth());
            }
            return n;
        }
        int max = 0;
        for (int childCount2 = this.childCount(), j = 0; j < childCount2; ++j) {
            final Widget child2 = this.getChild(j);
            max = Math.max(max, clamp(child2.prefWidth(), child2.userMinWidth(), child2.userMaxWidth()));
        }
        return max;
    }

    @Override
    public final int getMinHeight() {
        if (this.axis == 1) {
            int max = 0;
            for (int childCount = this.childCount(), i = 0; i < childCount; ++i) {
                final Widget child = this.getChild(i);
                max = Math.max(max, clamp(child.prefHeight(), child.userMinHeight(), child.userMaxHeight()));
            }
            return max;
        }
        final int spacing = this.spacing;
        final int childCount2 = this.childCount();
        int n = spacing * Math.max(0, childCount2 - 1);
        for (int j = 0; j < childCount2; ++j) {
            final Widget child2 = this.getChild(j);
            n += clamp(child2.prefHeight(), child2.userMinHeight(), child2.userMaxHeight());
        }
        return n;
    }

    @Override
    public final void attach(final Renderable2 renderable2) {
        super.attach(renderable2);
        // The cast requires the attached object to be an AttributeReader; anything else fails with
        // ClassCastException.
        final AttributeReader attributeReader = (AttributeReader)renderable2;
        this.setSpacing(attributeReader.readInt(0, "spacing"));
        final Alignment2 alignment = Alignment2.TOP;
        // readEnum is given null as its fallback, so the following null check is what turns a
        // missing or unreadable attribute into TOP.
        Alignment2 alignment2 = (Alignment2)attributeReader.readEnum("alignment", true, alignment.getDeclaringClass(), null);
        if (alignment2 == null) {
            alignment2 = alignment;
        }
        this.setAlignment(alignment2);
    }

    // axis 1 places children left to right, any other axis top to bottom
    @Override
    public final void layoutChildren() {
        // With no children, nothing is read or positioned.
        if (this.childCount() <= 0) {
            return;
        }
        if (this.axis == 1) {
            final int spacing = this.spacing;
            final Alignment2 alignment = this.alignment;
            for (int childCount = this.childCount(), innerHeight = this.getInnerHeight(), innerX = this.getInnerX(), innerY = this.getInnerY(), i = 0; i < childCount; ++i) {
                final Widget child = this.getChild(i);
                final int clamp = clamp(child.prefWidth(), child.userMinWidth(), child.userMaxWidth());
                int clamp2;
                if (alignment == Alignment2.FILL) {
                    clamp2 = innerHeight;
                } else {
                    // Without FILL, a row child keeps its own clamped height instead of the full
                    // inner height.
                    clamp2 = clamp(child.prefHeight(), child.userMinHeight(), child.userMaxHeight());
                }
                // The vertical offset is (innerHeight - childHeight) * factor / 2. With
                // innerHeight 100 and child 40, factor 0 gives 0, factor 1 gives 30 (centered) and
                // factor 2 gives 60. With FILL the child height equals innerHeight, so the offset
                // is 0.
                final int n2 = (innerHeight - clamp2) * alignment.verticalFactor / 2 + innerY;
                child.setSize(clamp, clamp2);
                child.setPosition(innerX, n2);
                // Advances past this child's width plus one gap; no gap is added before the first
                // child.
                innerX = innerX + (clamp + spacing);
            }
            return;
        }
        final int spacing2 = this.spacing;
        final Alignment2 alignment2 = this.alignment;
        for (int childCount2 = this.childCount(), innerWidth = this.getInnerWidth(), innerX2 = this.getInnerX(), innerY2 = this.getInnerY(), k = 0; k < childCount2; ++k) {
            final Widget child2 = this.getChild(k);
            int clamp3;
            if (alignment2 == Alignment2.FILL) {
                clamp3 = innerWidth;
            }
            else {
                clamp3 = clamp(child2.prefWidth(), child2.userMinWidth(), child2.userMaxWidth());
            }
            final int clamp4 = clamp(child2.prefHeight(), child2.userMinHeight(), child2.userMaxHeight());
            // Same formula across the width: innerWidth 200, child 50 and factor 1 put the child
            // at innerX + 75.
            final int n4 = innerX2 + (innerWidth - clamp3) * alignment2.horizontalFactor / 2;
            child2.setSize(clamp3, clamp4);
            child2.setPosition(n4, innerY2);
            // Each child starts below the previous one, one spacing apart.
            innerY2 = innerY2 + (clamp4 + spacing2);
        }
    }

    /**
     * Counted with getChildCount, while layout and sizing use childCount().
     */
    public final int size() {
        return this.getChildCount();
    }

    public final int nextConstraint() {
        return this.getChildCount();
    }
}
