/*
 * A clipping widget with an empty role. Its child, layout, size, validation and update hooks are
 * overridden to do nothing.
 */
package app.game;

public final class CellWidgetContainer extends Widget {
	@Override
	public final String getTypeName() {
		return "cellwidgetcontainer";
	}

	public CellWidgetContainer() {
		setRole("");
		enableClipping();
	}

	@Override
	public final void childAdded(Widget widget) {}

	@Override
	public final void invalidateLayout() {}

	@Override
	public final void sizeChanged() {}

	@Override
	public final void validate() {}

	@Override
	public final void update() {}
}
