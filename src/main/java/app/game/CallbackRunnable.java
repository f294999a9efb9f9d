/*
 * Adapts an asset-load task to Runnable, so run simply calls its execute method.
 */
package app.game;

public final class CallbackRunnable implements Runnable {

	public final AssetLoadTask callback;

	public CallbackRunnable(final AssetLoadTask callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.execute();
	}
}
