/*
 * Opens the donate page through the global session, then refreshes the widget held by its
 * VersionCheckTask.
 */
package app.game;

public final class RenderFlushTask implements Runnable {
	public final VersionCheckTask outcome;
	
	public RenderFlushTask(VersionCheckTask task) {
		this.outcome = task;
	}
	
	@Override
	public void run() {
		Widget panel = this.outcome.session;
		Game2.session.openDonatePage();
		panel.refresh();
	}
}
