/*
 * Runnable that switches the shared HUD state to active.
 */
package app.game;

public final class HudActivateTask implements Runnable {

	public HudActivateTask() {
	}

	@Override
	public final void run() {
		Game2.hudState.setActive(true);
	}
}
