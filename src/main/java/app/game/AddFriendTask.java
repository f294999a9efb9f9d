/*
 * Sends the name typed into the social window's edit field as a one-name request, then clears the
 * field; an empty field sends nothing.
 */
package app.game;

public final class AddFriendTask implements Runnable {

	public final SocialWindow window;

	public AddFriendTask(final SocialWindow window) {
		this.window = window;
	}

	@Override
	public final void run() {
		if (this.window.nameEditField.editable.toString().isEmpty()) {
			return;
		}
		// Sent as op 98 (NamePacket), the one-name request beside unblock (97).
		Game2.session.outbox.send(new NamePacket(this.window.nameEditField.editable.toString()));
		// Cleared only after the send, so the packet carries the text as typed.
		this.window.nameEditField.setText("", false);
		this.window.nameField.reset();
	}
}
