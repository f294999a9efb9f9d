/*
 * Toggles the job view's sort order between PRIORITY_ORDER and its reverse, then rebuilds the view
 * with the job's owner, side and matches.
 */
package app.game;

public final class SortTask implements Runnable {

    public final SortJob job;

    public SortTask(SortJob job, Button button) {
        this.job = job;
    }

    @Override
    public final void run() {
        // Toggles between the priority order and its reverse
        this.job.view.comparator = (this.job.view.comparator == SortableEntry.PRIORITY_ORDER) ? SortableEntry.PRIORITY_ORDER.reversed() : SortableEntry.PRIORITY_ORDER;
        // The == test above matches only the PRIORITY_ORDER instance itself, so any other
        // comparator becomes PRIORITY_ORDER on the next run.
        this.job.view.rebuild(this.job.ownerId, this.job.teamSide, this.job.matches);
    }
}
