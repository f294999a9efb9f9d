package app.game;

public final class ExitOrRestartTask implements Runnable {
	public final int code;
	public final ColorPicker host;
	public final ScreenManager manager;

	public ExitOrRestartTask(ColorPicker host, ScreenManager manager, int code) {
		this.host = host;
		this.manager = manager;
		this.code = code;
	}

	@Override
	public final void run() {
		ColorPicker host = this.host;
		// While the color dialog has a pending change, only that change is reverted and the exit
		// and reset steps are skipped.
		if (host.colorDialog.pending) {
			host.revertPending();
		}
		else {
			manager.exit(code, false, false, false, false, false);
			Game2.session.registerListeners();
			ScreenManager manager = ScreenManager.sharedInstance;
			manager.reset();
		}
	}
}
