/*
 * Scrolls a tab pane by steps units, each a tenth of the child's height but at least 1; height 250
 * with 3 steps scrolls by 75, and height 5 gives units of 1.
 */
package app.game;

public final class ScrollTask implements Runnable {
	public final int steps;
	public final TabPane target;

	public ScrollTask(final TabPane tab, final int steps) {
		target = tab;
		this.steps = steps;
	}

	@Override
	public final void run() {
		final TabPane tab = target;
		final int amount = Math.max(1, tab.child.height / 10) * steps;
		tab.setScroll(tab.scroll + amount);
	}
}
