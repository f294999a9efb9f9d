/*
 * Opens the window's context menu for the clicked result row at the event's position. Open and
 * close do nothing.
 */
package app.game;

public final class TileClickListener implements ActionListener {
	public final GuildWindow screen;

	public TileClickListener(GuildWindow window) {
		screen = window;
	}

	@Override
	public final void onOpen() {}

	@Override
	public final void onResult(int i, InputEvent event) {
		// Indices outside the current rows3 array, including negative ones, are ignored.
		if (i < 0 || i >= screen.searchField.model3.rows3.length) return;
		QueueEntry node = screen.searchField.model3.rows3[i];
		screen.showContextMenu(node, null, event.x, event.y);
	}

	@Override
	public final void onClose() {}
}
