/*
 * Posts a join request named DebugPlayer with slot -1 to the main task queue.
 */
package app.game;

public final class DebugPlayerTask2 implements Runnable {
	@Override
	public final void run() {
		final HudManager hud = HudManager.instance;
		final String name = "DebugPlayer";
		final int slot = -1;
		TaskQueue.main.post(new JoinRequestTask(hud, (byte) slot, name));
	}
}
