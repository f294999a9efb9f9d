/*
 * Detaches the console's current detail panel listener, if one is set, and then leaves the console
 * with no detail panel.
 */
package app.game;

public final class ClearPendingTask implements Runnable {

	public final Console owner;

	public ClearPendingTask(Console console) {
		this.owner = console;
	}

	@Override
	public void run() {
		Console console = this.owner;
		Listener listener = console.detailPanel;

		if(listener != null)
			console.removeListener(listener);

		console.detailPanel = null;
	}
}
