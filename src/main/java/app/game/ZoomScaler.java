/*
 * Measures a style as the maximum height of its tagged widget, or zero when untagged.
 */
package app.game;

public final class ZoomScaler extends GameObjectBase {
    @Override
    public final float measure(StyleSet2 style) {
        Object value;
        if ((value = style.tag) == null) {
            return 0.0F;
        }
        ResourceFactory.loader.getClass();
        return ((Widget) value).getMaxHeight();
    }
}
