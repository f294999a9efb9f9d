/*
 * Listens for menu results in the social window and opens a context menu for the chosen row at the
 * event's position.
 */
package app.game;

public final class SlotTouchListener implements ActionListener {

	public final SocialWindow screen;

	public SlotTouchListener(SocialWindow screen) {
		this.screen = screen;
	}

	@Override
	public final void onOpen() {
	}

	@Override
	public final void onClose() {
	}

	@Override
	public final void onResult(int showDuration, InputEvent event) {
		// The value named showDuration is used as a row index. Negative or out-of-range values are
		// ignored, so no menu opens.
		if (showDuration >= 0 && showDuration < screen.scrollHost.rowCount) {
			MenuManager2.showAt(Console.instance.buildMenu(event.x, event.y, screen.scrollHost.model.rows[showDuration].node.label), screen, event.x, event.y);
		}
	}
}
