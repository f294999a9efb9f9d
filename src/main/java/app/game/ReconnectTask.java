package app.game;

// Resets the current console screen
public final class ReconnectTask implements Runnable {

	@Override
	public final void run() {
		// Resolves Console.current when run, not when the task is created.
		Console.current.resetScreen(0, true, true, false, true, false);
	}
	
}
