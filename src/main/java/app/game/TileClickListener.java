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
		// Negative or too-large indices are ignored rather than throwing.
		if (i < 0 || i >= screen.searchField.results.entries.length) return;
		QueueEntry node = screen.searchField.results.entries[i];
		screen.showContextMenu(node, null, event.x, event.y);
	}

	@Override
	public final void onClose() {}
}
