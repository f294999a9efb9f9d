/*
 * Runnable that closes the held dialog with an empty string, skipping a dialog already marked
 * closed.
 */
package app.game;

public final class CloseDialogRunnable implements Runnable
{
	public final Widget2 dialog;

	public CloseDialogRunnable(Widget2 dialog)
	{
		this.dialog = dialog;
	}

	@Override public final void run()
	{
		if(!this.dialog.closed)
		{
			this.dialog.close("");
		}
	}
}
