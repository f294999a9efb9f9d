package app.game;

public final class ChatMessageTask implements Runnable {
	public final OpenDialogTask2 session;

	public ChatMessageTask(OpenDialogTask2 session) {
		this.session = session;
	}

	@Override
	public final void run() {
		// Sends the new guild's name, then its tag.
		Game2.session.outbox.send(new StringPairPacket(
				session.produced0.nameField.getText(),
				session.produced0.tagField.getText()));
	}
}
