/*
 * Console command "logout". With a live session it logs "console logoff" and calls the session's
 * registerListeners; otherwise it logs that the user is already logged off.
 */
package app.game;

public final class LogoutCommand extends CommandHandler {
	public LogoutCommand() {
		super("logout");
	}

	@Override
	public final void execute(String[] arguments) {
		// A null session and a disposed session both take the already-logged-off path.
		if (Game2.session != null && !Game2.session.disposed) {
			ConsoleLog event = ConsoleLog.INSTANCE;
			String message = "console logoff";
			synchronized (event) {
				event.record(message, "default");
			}

			Game2.session.registerListeners();
		} else {
			ConsoleLog event = ConsoleLog.INSTANCE;
			String message = "Already logged off nub.";
			synchronized (event) {
				event.record(message, "default");
			}
		}

	}
}
