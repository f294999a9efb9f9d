/*
 * Stops the console view's game handler when both the view instance and its handler exist.
 */
package app.game;

public final class StopHandlerTask implements Runnable {
	@Override
	public final void run() {
		ConsoleView ex = ConsoleView.instance;
		if (ex == null) return;
		GameHandler g = ex.handler;
		if (g == null) return;
		g.stop();
	}
}
