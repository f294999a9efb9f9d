/*
 * Supplies and lays out the control for one tree row. decorate reuses or creates the row widget
 * and binds its toggle's LinkedToggle model to treeData, and drawFrame then places it past the
 * indentation and sizes it. When the host is a DrawableSurface, the row is a WidgetChain whose
 * child is decorated and drawn by the host to the right of the tree button. Otherwise the row is
 * just a toggle button, and leaves get none.
 */
package app.game;

/**
 * Tree cell widget that draws a row entry with optional decorations and indentation.
 */
public final class TreeNodeWidget extends TreeCell {

    /**
     * Must be set before decorate runs: its leaf flag picks the branch and it becomes the toggle's
     * target.
     */
    public TreeItem treeData;


    public TreeNodeWidget(TreeTableView view) {
        super(view);
    }


    @Override
    public Widget decorate(final Widget widget) {
        // With a DrawableSurface, the row is a WidgetChain: the tree button first and the host's child
        // at index 1. Without one, it is a bare toggle button.
        if (this.host instanceof DrawableSurface) {
            final DrawableSurface widgetHost = (DrawableSurface) this.host;
            final WidgetChain existing = (((widget instanceof WidgetChain) ? ((WidgetChain) widget) : null));
            if (this.treeData.leaf) {
                // An existing WidgetChain is discarded by passing null, so the host builds a fresh
                // child, while any other widget is offered to the host for reuse.
                return widgetHost.decorate((existing != null) ? null : widget);
            }
            final WidgetChain widgetChain = (existing == null) ? new WidgetChain() : existing;
            final ToggleButtonWidget toggle = widgetChain.treeButton;
            ((LinkedToggle) toggle.model).setTarget(this.treeData);
            final Widget decorated = widgetHost.decorate(widgetChain.childWidget);
            // The chain changes only when the host returns a different child. The old child is
            // removed before inserting, so the button stays at index 0 and the child at index 1.
            if (widgetChain.childWidget != decorated) {
                if (widgetChain.childWidget != null) {
                    widgetChain.removeAt(1);
                }
                if ((widgetChain.childWidget = decorated) != null) {
                    widgetChain.insertAt(widgetChain.childWidget, 1);
                }
            }
            return widgetChain;
        }
        if (this.treeData.leaf) {
            return null;
        }
        // A non-null widget here is taken to be the toggle button returned by an earlier call.
        ToggleButtonWidget button = (ToggleButtonWidget) widget;
        if (button == null) {
            button = new ToggleButtonWidget();
            button.setTheme("treeButton");
        }
        ((LinkedToggle) button.model).setTarget(this.treeData);
        return button;
    }


    @Override
    public void drawFrame(final Widget widget, final int x, final int y, final int width, final int height) {
        // Width left after indentation, for example 100 - 2 * 16 = 68. The button width is then
        // clamped between 0 and buttonWidth, so a negative remainder gives 0.
        final int available = width - this.indent * this.indentUnit;
        final int min = Math.min(Math.max(0, available), this.buttonWidth);
        // Centres the button vertically: a row height of 20 with buttonHeight 12 places it 4 down.
        widget.setPosition(x + this.indent * this.indentUnit, y + (height - this.buttonHeight) / 2);
        if (this.host instanceof DrawableSurface) {
            final DrawableSurface widgetHost = (DrawableSurface) this.host;
            final WidgetChain widgetChain = (WidgetChain) widget;
            final Widget treeButton = widgetChain.treeButton;
            widgetChain.setSize(Math.max(0, available), height);
            treeButton.setSize(min, this.buttonHeight);
            if (widgetChain.childWidget != null) {
                // The child gets the row's remaining width, starting at the tree button's right
                // edge.
                widgetHost.drawFrame(widgetChain.childWidget, treeButton.getRightEdge(), y, widget.width - min, height);
            }
        } else {
            widget.setSize(min, this.buttonHeight);
        }
    }
}
