/*
 * Adapts one Button as a single-item drawable surface. setTag captures the button, getName and
 * decorate expose it, and drawFrame places, sizes and repaints whatever widget it is given.
 */
package app.game;

public final class RowButtonWidget implements DrawableSurface {
	public Button widget;

	@Override
	public final String getName() {
		Button widget;
		if ((widget = this.widget) != null)
			return widget.getTheme();
		return "rowButton";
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
		// Tags that are not Buttons are ignored, so any button stored earlier is kept.
		if( widget instanceof Button )
			this.widget = (Button) widget;
	}

	@Override
	public final Widget decorate(Widget c) { return widget; }

	@Override
	public final void drawFrame(Widget widget, int index, int section, int width, int height) {
		widget.setPosition(index, section);
		widget.setSize(width, height);
		widget.setPreferredSize(width, height);
		widget.repaint();
	}
}
