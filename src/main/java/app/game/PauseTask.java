/*
 * Stores the pause flag in the handler's closing field, then pauses the render context when true
 * and resumes it when false.
 */
package app.game;

public final class PauseTask implements Runnable {
	public final boolean pause;
	public final WindowIconifyListener owner;

	public PauseTask(final WindowIconifyListener listener, final boolean pause) {
		owner = listener;
		this.pause = pause;
	}

	@Override
	public final void run() {
		if (!(owner.handler.closing = pause)) {
			owner.handler.renderContext.resume();
		} else {
			owner.handler.renderContext.pause();
		}
	}
}
