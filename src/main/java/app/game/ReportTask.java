/*
 * If the HUD has a status bar, shows an error when it is not ready and always moves focus to it.
 * Without a status bar, sends a true flag packet.
 */
package app.game;

public final class ReportTask implements Runnable {

	public final HudManager panel;

	public ReportTask(final HudManager panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		if (this.panel.statusBar != null) {
			if (!this.panel.statusBar.ready) {
				Game2.session.showError(Strings2.get(5523));
			}
			// Focus is requested whether or not the bar was ready.
			FocusManager.requestFocus(this.panel.statusBar);
		}
		else {
			Game2.session.outbox.send(new PacketBool(true));
		}
	}
}
