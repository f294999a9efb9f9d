/*
 * Runnable that updates the HUD's hotkey window and refreshes, then flushes, its pending chat
 * view, skipping whichever is null.
 */
package app.game;

public final class HotkeyChatRefreshTask implements Runnable {
	public final HudManager game;

	@Override
	public final void run() {
		InventoryScreen window = game.hotkeyWindow;
		if (window != null)
			window.update();
		MapView chat = game.pendingChat;
		if (chat != null) {
			chat.refresh();
			game.pendingChat.flush();
		}
	}

	public HotkeyChatRefreshTask(HudManager game) {
		this.game = game;
	}
}
