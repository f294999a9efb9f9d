/*
 * Base render node holding a position, grid row and column, label and paddings. The layout, attach
 * and detach hooks do nothing here, and child() returns the node itself, so any real behaviour has
 * to come from subclasses.
 */
package app.game;

import java.util.ArrayList;

public class RenderNode {
    public int x, y;
    public short flags;
    public final StyleHolder owner;
    public String label;
    public short rowIndex;
    public short columnIndex;
    public int paddingLeft;
    public int paddingRight;
    public short paddingBottom;
    public boolean matched;
    public boolean dirty;

    public RenderNode(StyleHolder owner) {
        this.owner = owner;
    }

    public void setPosition(int x, int y) {
    }

    public void layoutChildren(int width, int height, ArrayList extraNodes) {
    }

    public void attach(CameraSetup setup) {
    }

    public void detach() {
    }

    public RenderNode child(int row, int col) {
        return this;
    }

    /**
     * Nodes match when they are the same object or share an owner; a null type never matches, and
     * each result is kept in matched.
     */
    public boolean matches(RenderNode type) {
        matched = (this == type || (type != null && this.owner == type.owner));
        return matched;
    }

    public final int totalPadding() {
        return paddingLeft + paddingRight + paddingBottom;
    }
}
