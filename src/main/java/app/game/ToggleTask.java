/*
 * Runnable that attaches the console's panel at the console's widget depth when immediate is true
 * and the panel has no parent, and otherwise detaches the panel if it has one.
 */
package app.game;

public final class ToggleTask implements Runnable {
	public final Console owner;
	public final boolean immediate;

	public ToggleTask(Console console, boolean immediate) {
		owner = console;
		this.immediate = immediate;
	}

	@Override
	public final void run() {
		if (immediate) {
			if (owner.panel.parent == null) {
				owner.attach(owner.panel, ((Widget) owner).getDepth());

			}
		} else {
			if (!immediate && owner.panel.parent != null) owner.detach(owner.panel);
		}
	}
}
