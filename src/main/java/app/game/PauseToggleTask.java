/*
 * Resumes or pauses the host of the owner's current scene. Nothing happens when the screen has no
 * scene.
 */
package app.game;

public final class PauseToggleTask implements Runnable {
	public final boolean pause;
	public final WindowFocusListener owner;

	public PauseToggleTask(WindowFocusListener owner, boolean pause) {
		this.owner = owner;
		this.pause = pause;
	}

	@Override
	public final void run() {
		WindowContext activeScreen = owner.screen;
		if (activeScreen.scene != null) {
			// A true pause flag calls resume() and a false flag calls pause().
			if (pause) {
				activeScreen.scene.host.resume();
			}
			else {
				activeScreen.scene.host.pause();
			}
		}
	}
}
