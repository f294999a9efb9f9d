/*
 * Runs against a single static RankButton.active slot shared by all buttons.
 */
package app.game;

/** Toggles which rank button is the active selection. */
public final class ToggleRunnable implements Runnable {
	public final RankButton owner;

	public ToggleRunnable(RankButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		RankButton c = this.owner;
		// With any button active, even another one, this run only clears it; the owner is chosen
		// on a later run.
		if (RankButton.active != null) {
			RankButton.active.setSelectedRank(-1);
			RankButton.active = null;
		} else {
			c.setLabel(Strings2.get(1323));
			c.selecting = true;
			RankButton.active = c;
		}
	}
}
