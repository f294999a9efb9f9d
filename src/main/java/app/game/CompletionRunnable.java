/*
 * Runs the wrapped action, then detaches the confirm dialog from its parent widget so it closes
 * after acting.
 */
package app.game;

public final class CompletionRunnable implements Runnable {
	public final Runnable action;
	public final ConfirmDialog request;

	public CompletionRunnable(final ConfirmDialog dialog, final Runnable runnable) {
		request = dialog;
		action = runnable;
	}

	@Override
	public final void run() {
		this.action.run();
		final ConfirmDialog dialog;
		final Widget parent;
		// A dialog with no parent is left alone.
		if ((parent = (dialog = this.request).parent) != null) {
			parent.removeChild(dialog);
		}
	}
}
