/*
 * Switches the view's comparator between slot order and its reverse, then rebuilds the view from
 * the job's owner, team side and matches.
 */
package app.game;

public final class SlotSortToggleTask implements Runnable {

	public final SortJob job;

	public SlotSortToggleTask(SortJob n) {
		job = n;
	}

	@Override
	public final void run() {
		// Any comparator other than plain slot order, including the reversed one, is reset to
		// plain slot order.
		if (job.view.comparator == SortableEntry.SLOT_ORDER)
			job.view.comparator = SortableEntry.SLOT_ORDER.reversed();
		else
			job.view.comparator = SortableEntry.SLOT_ORDER;
		job.view.rebuild(job.ownerId, job.teamSide, job.matches);
	}
}
