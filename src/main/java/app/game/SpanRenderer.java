/*
 * Text cell that shows any tag as String.valueOf(element), so a null tag shows as "null"; getCount
 * reports 0.
 */
package app.game;

public final class SpanRenderer extends Layer.TextCell
{
    @Override
    public final void setTag(final Object element) {
        this.setText(String.valueOf(element));
    }
    
    @Override
    public final String getName() {
        return "spanrenderer";
    }
    
    @Override
    public final int getCount() {
        return 0;
    }
}
