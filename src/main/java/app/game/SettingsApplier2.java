package app.game;

public final class SettingsApplier2 implements Runnable {

	public SettingsApplier2() {
	}

	@Override
	public final void run() {
		// Runnable so it can be queued. It only reactivates the HUD state.
		Game2.hudState.setActive(true);
	}
}
