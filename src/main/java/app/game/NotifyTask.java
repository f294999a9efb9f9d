/*
 * Runnable that sends the channel state's index to the game session with the short value 1.
 */
package app.game;

public final class NotifyTask implements Runnable {
	public final ChannelState state;

	public NotifyTask(ChannelState feedState) {
		this.state = feedState;
	}

	@Override
	public final void run() {
		Game2.session.sendState(this.state.index, (short) 1);
	}
}
