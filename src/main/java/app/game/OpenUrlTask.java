package app.game;

/**
 * Passes a URL to the platform handler.
 */
public final class OpenUrlTask implements Runnable {

	public final String command;

	/**
	 * Constructor method.
	 *
	 * @param command the URL to pass to the platform handler
	 */
	public OpenUrlTask(String command) {
		this.command = command;
	}

	@Override
	public final void run() {
		// Hands the string unchanged to the platform handler.
		GameContext2.timer.openUrl(command);
	}
}
