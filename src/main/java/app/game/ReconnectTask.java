package app.game;

// Resets the current console screen
public final class ReconnectTask implements Runnable {

	@Override
	public final void run() {
		// Resolves Console.instance when run, not when the task is created.
		Console.instance.resetScreen(0, true, true, false, true, false);
	}
	
}
