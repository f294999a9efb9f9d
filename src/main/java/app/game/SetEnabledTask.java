/*
 * Runnable that calls submitName with false on its confirm dialog.
 */
package app.game;

public final class SetEnabledTask implements Runnable {
	public final ConfirmDialog5 dialog;

	public SetEnabledTask(ConfirmDialog5 confirmDialog5) {
		this.dialog = confirmDialog5;
	}

	@Override
	public final void run() {
		this.dialog.submitName(false);
	}
}
