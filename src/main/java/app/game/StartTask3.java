package app.game;

/**
 * Swaps in a new Layer4 as the mail window's next layer, then closes the popup that started it.
 */
public final class StartTask3 implements Runnable {
	public final Popup owner;
	public final MailWindow connection;
	public final Item session;
	public final Layer2 request;

	public StartTask3(final Popup owner, final MailWindow connection, final Item session, final Layer2 request) {
		this.owner = owner;
		this.connection = connection;
		this.session = session;
		this.request = request;
	}

	@Override
	public final void run() {
		MailWindow connection;
		final MailWindow window = connection = this.connection;
		final Layer4 next = new Layer4(this.session.owner.part, this.session.owner.spriteId, this.request, this.connection);
		final Layer4 next2;
		// Any existing layer is detached and disposed before being replaced, so the window holds
		// one; the new layer always goes last.
		if ((next2 = window.next) != null) {
			window.removeChild(next2);
			window.next.dispose();
			window.next = next;
			window.addChild(next, window.childCount());
		} else {
			window.next = next;
			window.addChild(next, window.childCount());
		}
		this.owner.parent.removeChild(this.owner);
		this.owner.dispose();
	}
}
