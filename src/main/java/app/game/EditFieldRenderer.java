/*
 * Renders a list cell as an edit field. attach reads editFieldHeight from the resource manager's
 * attributes and getIndex reports it, while drawFrame only places and sizes the cell's widget in
 * the given box.
 */
package app.game;

public final class EditFieldRenderer implements DrawableSurface
{
    public int editFieldHeight;
    
    @Override
    public final void drawFrame(final Widget widget, final int offsetX, final int offsetY, final int contentWidth, final int contentHeight) {
        widget.setPosition(offsetX, offsetY);
        widget.setSize(contentWidth, contentHeight);
    }
    
    @Override
    public final Widget decorate(final Widget widget) {
        // A passed widget is reused as is and must be a Widget2, or the cast throws; only null
        // gets a fresh Widget2.
        Widget2 componentWidth = (Widget2)widget;
        if (componentWidth == null) {
            componentWidth = new Widget2(null);
        }
        return componentWidth;
    }
    
    @Override
    public final int getCount() {
        return 1;
    }
    
    @Override
    public final int getIndex() {
        return this.editFieldHeight;
    }
    
    @Override
    public final void attach(final Renderable2 resourceManager) {
        // The resource manager must be an AttributeReader, or the cast throws.
        this.editFieldHeight = ((AttributeReader)resourceManager).getInt(10, "editFieldHeight");
    }
    
    @Override
    public final String getName() {
        return "EditFieldCellRenderer";
    }
    
    @Override
    public final Widget createSprite(final int n, final int n2, final int n3, final int n4, final boolean b) {
        return null;
    }
    
    @Override
    public final void setTag(final Object element) {
        final Labeled editFieldComponent = (Labeled)element;
    }
}
