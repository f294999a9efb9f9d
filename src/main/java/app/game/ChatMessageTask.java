package app.game;

public final class ChatMessageTask implements Runnable {
	public final OpenDialogTask2 session;

	public ChatMessageTask(OpenDialogTask2 session) {
		this.session = session;
	}

	@Override
	public final void run() {
		// Sends the first holder's name, then the second's; a null link throws.
		Game2.session.outbox.send(new StringPairPacket(
				session.produced0.first.holder.name.toString(),
				session.produced0.second.holder.name.toString()));
	}
}
