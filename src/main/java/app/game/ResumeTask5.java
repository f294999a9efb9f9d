/*
 * Calls sendStatsRequest(true) on the owner only when its root layout holds exactly one child.
 */
package app.game;

public final class ResumeTask5 implements Runnable {

	public final StatsWindow owner;

	public ResumeTask5(StatsWindow stats) {
		owner = stats;
	}

	@Override
	public final void run() {
		if (owner.rootLayout.childCount() == 1)
			owner.sendStatsRequest(true);
	}
}
