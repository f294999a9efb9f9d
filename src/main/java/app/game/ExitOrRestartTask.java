/*
 * If the host's color dialog is visible, this task reverts that widget's pending changes.
 * Otherwise it exits with the stored code, re-registers the session's listeners and resets the
 * console.
 */
package app.game;

import f.CustomizeWidget;

public final class ExitOrRestartTask implements Runnable {
	public final int code;
	public final CustomizeWidget host;
	public final Console manager;

	public ExitOrRestartTask(CustomizeWidget host, Console manager, int code) {
		this.host = host;
		this.manager = manager;
		this.code = code;
	}

	@Override
	public final void run() {
		CustomizeWidget host = this.host;
		if (host.colorDialog.visible) {
			host.revertPending();
		}
		else {
			manager.exit(code, false, false, false, false, false);
			Game2.session.registerListeners();
			// The reset goes to the shared Console.instance, read at this point, which is not
			// necessarily the manager passed in.
			Console manager = Console.instance;
			manager.reset();
		}
	}
}
