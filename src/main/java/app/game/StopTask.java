/*
 * A Runnable that resumes the game session's animation when run.
 */
package app.game;

public final class StopTask implements Runnable {
	@Override
	public final void run() {
		Game2.session.resumeAnimation();
	}
}
