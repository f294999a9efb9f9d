package app.game;

/**
 * Resets the frame's tabs, close button and search state.
 */
public final class ResetSessionTask implements Runnable {

	public final PcFrame session;

	/**
	 * Constructor method.
	 */
	public ResetSessionTask(PcFrame session) {
		this.session = session;
	}

	@Override
	public final void run() {
		session.tabLayout.clear();
		session.tabLayout.select(session.tabbedPane, session.tabLayout.getIndex());
		session.closeButton.setEnabled(false);
		session.active2 = false;
		session.searchDialog = null;
		session.components.clear();
		// Filters are reapplied only after every field is reset, so they see the cleared state.
		session.applyFilters();
	}
}
