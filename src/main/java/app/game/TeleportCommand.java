/*
 * Sends the chat command "//teleportto" followed by the request's name as a normal message through
 * the current game session.
 */
package app.game;

public final class TeleportCommand implements Runnable {
	public final TeleportRequest request;

	public TeleportCommand(final TeleportRequest request) {
		super();
		this.request = request;
	}

	@Override
	public final void run() {
        final GameSession2 session = Game2.session;
        final StringBuilder message = TextBuilders.newBuilder("//teleportto ");
        message.append(this.request.name);
        session.sendNormalMessage(message.toString());
	}
}
