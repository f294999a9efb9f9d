/*
 * When run, shows a confirm dialog with text from string 2806. Its action is an UnloadTask given
 * this request, and the stored preview widget is its listener.
 */
package app.game;

public final class DeferredRequest implements Runnable {
	public final byte slot;
	public final byte channel;
	public final PreviewWidget3 listener;

	public DeferredRequest(final PreviewWidget3 widget, final byte slot, final byte channel) {
		listener = widget;
		this.slot = slot;
		this.channel = channel;
	}

	@Override
	public final void run() {
		Console.instance.show(new ConfirmDialog(Strings2.get(2806), new UnloadTask(this), listener));
	}
}
