/*
 * Builds a new session from the profile, slot and token bytes, installs it as Game2.session and
 * connects it. A null outbox after connecting counts as a failure: the HUD is disabled and
 * cleared, and the login-failed message is scheduled through the loader's runLater. On success,
 * any prior login is released and both input fields are emptied.
 */
package app.game;

public final class SessionStartTask implements Runnable {
	public final Game screen;
	public final ResourceEntry profile;
	public final byte[] data;
	public final int slot;

	public SessionStartTask(Game screen, ResourceEntry profile, int slot, byte[] data) {
		this.screen = screen;
		this.profile = profile;
		this.slot = slot;
		this.data = data;
	}

	private void resetAndShowError() {
		screen.hud.setEnabled(false);
		screen.hud.clear();
		screen.hud.showMessage(-1, Strings2.get(Phase.LOGIN_FAILED.messageId));
	}

	@Override
	public final void run() {
		Controller4 session = new Controller4(0, profile, new byte[0]);

		session.tokenId = slot;
		session.tokenData = data;
		session.session = screen.hud;
		// The session is installed globally before connecting, and the outbox check below reads it
		// back through Game2.session.
		Game2.session = session;

		NetConnector.connectToTarget(session);

		if (Game2.session.outbox == null) {
			// The HUD reset is deferred through runLater rather than done inline.
			GameContext2.loader.runLater(this::resetAndShowError);
		}
		else {
			// On success, any existing login is released and cleared before both sends.
			UpdateTask login = Game2.login;
			if (login != null) {
				login.release();
				Game2.login = null;
			}
			screen.primaryField.setText("", false);
			screen.secondaryField.setText("", false);
		}
	}
}
