/*
 * When run, sets the handler's owner active.
 */
package app.game;

public final class LoginScreenShowTask implements Runnable {
	public final GameStateHandler target;

	public LoginScreenShowTask(GameStateHandler target) {
		this.target = target;
	}

	@Override
	public final void run() {
		this.target.owner.setActive(true);
	}
}
