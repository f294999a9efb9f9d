/*
 * Runnable bound to one index; running it passes that index to the dialog callback's onIndex.
 */
package app.game;

public final class IndexedCallback implements Runnable {
	public final int index;
	public final ConfirmDialog3 host;

	public IndexedCallback(final ConfirmDialog3 dialog, final int index) {
		host = dialog;
		this.index = index;
	}

	@Override
	public final void run() {
		host.callback.onIndex(index);
	}
}
