/*
 * Runnable that builds a PreviewWidget from the item owner's part and sprite id plus the
 * attachment, then installs it as the window's statusTracker.
 */
package app.game;

/**
 * Swaps in a new PreviewWidget as the mail window's preview, then closes the popup that started it.
 */
public final class MailPreviewTask implements Runnable {
	public final PopupBase owner;
	public final MailWindow connection;
	public final Item session;
	public final MailAttachment request;

	public MailPreviewTask(final PopupBase owner, final MailWindow connection, final Item session, final MailAttachment request) {
		this.owner = owner;
		this.connection = connection;
		this.session = session;
		this.request = request;
	}

	@Override
	public final void run() {
		MailWindow connection;
		final MailWindow window = connection = this.connection;
		final PreviewWidget next = new PreviewWidget(this.session.owner.part, this.session.owner.spriteId, this.request, this.connection);
		final PreviewWidget next2;
		// An existing preview is removed and disposed before the field is replaced; either way the
		// new widget is appended after all current children.
		if ((next2 = window.statusTracker) != null) {
			window.removeChild(next2);
			window.statusTracker.dispose();
			window.statusTracker = next;
			window.addChild(next, window.childCount());
		} else {
			window.statusTracker = next;
			window.addChild(next, window.childCount());
		}
		// The launching popup is detached through its parent, then disposed.
		this.owner.parent.removeChild(this.owner);
		this.owner.dispose();
	}
}
