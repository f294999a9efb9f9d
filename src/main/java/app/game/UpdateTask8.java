package app.game;

public final class UpdateTask8 implements Runnable {
	public final HudManager game;

	@Override
	public final void run() {
		// Either part may be absent; a null one is skipped.
		InventoryScreen window = game.hotkeyWindow;
		if (window != null)
			window.update();
		MapView chat = game.pendingChat;
		if (chat != null) {
			chat.refresh();
			game.pendingChat.flush();
		}
	}

	public UpdateTask8(HudManager game) {
		this.game = game;
	}
}
