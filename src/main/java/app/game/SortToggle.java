/*
 * Flips the report's comparator between INFO_ORDER and its reverse, then rebuilds the report with
 * the job's owner, team side and matches.
 */
package app.game;

import java.util.Comparator;

public final class SortToggle implements Runnable {
	public final SortJob view;

	public SortToggle(final SortJob job) {
		view = job;
	}

	@Override
	public final void run() {
		final Report report;
		final Comparator order;
		// Identity comparison: any comparator other than INFO_ORDER itself switches back to
		// INFO_ORDER.
		if ((report = view.view).comparator == (order = SortableEntry.INFO_ORDER)) {
			report.comparator = order.reversed();
		} else {
			report.comparator = order;
		}
		final SortJob job;
		(job = view).view.rebuild(job.ownerId, job.teamSide, job.matches);
	}
}
