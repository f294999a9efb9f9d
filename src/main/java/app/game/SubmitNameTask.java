package app.game;

public final class SubmitNameTask implements Runnable {
	public final SocialWindow dialog;
	
	public SubmitNameTask (SocialWindow window) { this.dialog = window; }
	
	@Override
	public final void run () {
		// An empty label sends nothing and leaves both fields as they are. An empty description is
		// still sent.
		if (dialog.labelEditField.editable.buffer.toString().isEmpty()) return;
		// Sent as op 96, the block request (name, reason) that /block sends too.
		Game2.session.outbox.send(new NamedPathMessage(dialog.labelEditField.editable.buffer.toString(),
			dialog.descriptionEditField.editable.buffer.toString()));
		dialog.labelEditField.setText("", false);
		dialog.descriptionEditField.setText("", false);
		dialog.labelField.refresh();
	}
}
