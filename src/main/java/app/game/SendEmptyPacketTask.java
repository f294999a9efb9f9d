/*
 * Queues one new EmptyPacket on the current session's outbox each time it runs.
 */
package app.game;

public final class SendEmptyPacketTask implements Runnable {

	@Override
	public final void run() {
		Game2.session.outbox.enqueue(new EmptyPacket());
	}
}
