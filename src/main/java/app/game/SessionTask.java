package app.game;

// Runnable that opens a confirmation dialog on the console
public final class SessionTask implements Runnable {

	public final PreviewWidget3 cmd;
	public final ItemSlot9 callback;

	public SessionTask(PreviewWidget3 cmd, ItemSlot9 callback) {
		this.cmd = cmd;
		this.callback = callback;
	}
	
	@Override
	public final void run() {	
		// Opens the dialog with string 2806, handing this task to PreviewPurchaseTask and cmd to the
		// dialog.
		Console.instance.showDialog(new ConfirmDialog(Strings2.text(2806), new PreviewPurchaseTask(this), this.cmd));
		
	}
	
}
