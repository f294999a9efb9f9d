/*
 * Measures a style as the maximum width of the widget attached as its tag, or zero when no tag is
 * set.
 */
package app.game;

public final class FloatPropertyReader extends GameObjectBase {
	@Override
	public final float measure (StyleSet2 style) {
		Object tag = style.tag;
		if (tag == null) {
			return 0;
		}
		return ((Widget) tag).getMaxWidth();
	}
}
