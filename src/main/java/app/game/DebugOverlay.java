package app.game;

/**
 * Debug overlay that shows floating text labels.
 */

public final class DebugOverlay extends Widget {

	public DebugOverlay() {
		// Each new overlay replaces any earlier one as Game2.debugOverlay.
		Game2.debugOverlay = this;
		setTheme("debugimpl");
	}

	public final void showFloatingText(int x, int y, String str) {
		// Only one label is shown at a time. An empty string just clears the existing label.
		clearChildren();

		if (str.isEmpty()) {
			return;
		}

		TextLabel2 name_lbl = new TextLabel2();
		name_lbl.setText(str);
		addChild(name_lbl, getDepth());
		name_lbl.pack();
		// Centre the label horizontally above the given point.
		name_lbl.setPosition(x - name_lbl.width / 2, y - name_lbl.height - 24);
		name_lbl.setVisible(true);
	}

	@Override
	public final void update(InputEvent2 _event) {
		super.update(_event);

		if (children == null) {
			return;
		}

		boolean active = false;

		java.util.Iterator<Widget> iter = children.iterator();
		while (iter.hasNext()) {

			Widget widget = iter.next();

			if (!widget.isShown()) {
				active = true;
			}
		}

		// If any child is hidden, every child is removed on this refresh, not just the hidden one.
		if (active) {
			clearChildren();
		}
	}

}
