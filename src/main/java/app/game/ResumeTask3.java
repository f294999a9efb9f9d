package app.game;

public final class ResumeTask3 implements Runnable {
	public final GameStateHandler target;

	public ResumeTask3(GameStateHandler target) {
		this.target = target;
	}

	@Override
	public final void run() {
		// Only sets the owner active; the target itself is untouched.
		this.target.owner.setActive(true);
	}
}
