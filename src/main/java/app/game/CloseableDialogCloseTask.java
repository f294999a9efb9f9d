/*
 * Runnable that closes a CloseableDialog: it calls onClose, then either restarts input handling or
 * detaches the widget from its parent and destroys it.
 */
package app.game;

public final class CloseableDialogCloseTask implements Runnable {
	public final CloseableDialog worker;

	@Override
	public final void run() {
		this.worker.onClose();
		CloseableDialog w = this.worker;
		Widget g = w;
		if (w.quitOnClose) {
			AppInputHandler i = Game2.inputHandler;
			// Throws NullPointerException here if no input handler is set.
			i.getClass();
			Console c = Console.instance;
			// With no console the restart runs at once; otherwise it is handed to the console's
			// confirm call as the callback.
			if (c == null)
				i.restart();
			else
				c.confirm(Strings2.get(1179), i::restart);
		} else {
			g.parent.removeChild(g);
			g.destroy();
		}
	}

	public CloseableDialogCloseTask(CloseableDialog w) {
		this.worker = w;
	}
}
