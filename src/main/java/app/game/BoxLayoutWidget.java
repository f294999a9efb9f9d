/*
 * Wraps one BoxLayout for the DrawableSurface calls: setTag stores it, decorate returns it in
 * place of the widget passed, and drawFrame places, sizes and repaints the widget it is given.
 */
package app.game;

/** Shows a BoxLayout held in a table cell as the cell's own widget (RowButtonWidget does this for buttons). */
public final class BoxLayoutWidget implements DrawableSurface {
	public BoxLayout widget;

	@Override
	public final String getName() {
		BoxLayout widget;
		// Without a stored layout the name falls back to "boxlayout".
		if ((widget = this.widget) != null)
			return widget.getTheme();
		return "boxlayout";
	}

	@Override
	public final void attach(Renderable2 i) { }

	@Override
	public final int getCount() {
		return 1;
	}

	@Override
	public final int getIndex() {
		return 0x14;
	}

	@Override
	public final Widget createSprite(int index, int section, int width, int height, boolean state) { return null; }

	@Override
	public final void setTag(Object widget) {
		// Tags of other types are ignored, keeping any earlier layout.
		if (widget instanceof BoxLayout)
			this.widget = (BoxLayout) widget;
	}

	@Override
	public final Widget decorate(Widget c) { return widget; }

	@Override
	public final void drawFrame(Widget widget, int x, int y, int width, int height) {
		widget.setPosition(x, y);
		widget.setSize(width, height);
		widget.repaint();
	}
}
