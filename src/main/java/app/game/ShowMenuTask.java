package app.game;

public final class ShowMenuTask implements Runnable {
	public final ShowDialogTask2 screen;

	public ShowMenuTask(ShowDialogTask2 screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Sends the packet first, then closes the guild window.
		Game2.session.outbox.send(new NoopPacket());
		screen.onDone.toggleServer(false);
	}
}
